/*
 * Keeps one account's values in the app's private shared preferences and holds most of them in
 * memory. The init block opens the file and picks a key prefix, and every property reads or writes
 * the key made of that prefix plus its own name. Getters load lazily, setters write through with
 * apply() and update the in-memory copy, and remove() resets the account through those same
 * setters. Each instance keeps its own copies, so a value one instance has already cached does not
 * change when another instance writes it.
 */
package rs.nis.snnp.mobile.common.data

import android.content.Context
import android.content.SharedPreferences
import rs.nis.snnp.common.general.CommonGlobalContext

/**
 * Helper class for storing account data in shared preferences.
 *
 * If the application package name is rs.nis.snnp.mobile, preferencePrefixKey is
 * "rs.nis.snnp.mobile.data.AccountData"; for other applications it is the class name.
 *
 * Most values are cached on first read; setters store the value and update the cached value.
 */

class AccountData {
    private val sharedPreferences: SharedPreferences

    /**
     * Prepended to each key with no separator, so inside rs.nis.snnp.mobile phoneNumber is stored
     * under "rs.nis.snnp.mobile.data.AccountDataphoneNumber".
     */
    private val preferencePrefixKey: String

    var phoneNumber: String? = null
        get() {
            if (field == null) {
                // Storage is read only while the cache is null, and an absent key yields "", which
                // is then cached. Setting null stores null, which the editor treats as removing
                // the key, and clears the cache, so the next read returns "" again.
                field = sharedPreferences.getString(preferencePrefixKey + "phoneNumber", "")
            }
            return field
        }
        set(phoneNumber) {
            sharedPreferences.edit().putString(preferencePrefixKey + "phoneNumber", phoneNumber).apply()
            sharedPreferences.edit().apply()
            field = phoneNumber
        }

    /**
     * Storage cannot hold a null long, so null is written as the sentinel -1.
     */
    var loyaltyProfileUniqueId: Long? = null
        get() {
            if (field == null) {
                field = sharedPreferences.getLong(preferencePrefixKey + "loyaltyProfileUniqueId", -1)
            }
            // Maps the sentinel back to null. A stored -1 is cached as -1 but returned as null,
            // and any other number is returned unchanged.
            return if (field != null && field == -1L) {
                null
            } else if (field != null) {
                field
            } else {
                null
            }
        }
        set(loyaltyProfileUniqueId) {
            if (loyaltyProfileUniqueId == null) {
                sharedPreferences.edit().putLong(preferencePrefixKey + "loyaltyProfileUniqueId", -1).apply()
            } else {
                sharedPreferences.edit().putLong(preferencePrefixKey + "loyaltyProfileUniqueId", loyaltyProfileUniqueId).apply()
            }
            sharedPreferences.edit().apply()
            field = loyaltyProfileUniqueId
        }

    var cardNumber: String? = null
        get() {
            if (field == null) {
                // An absent card number reads as "***", not "", and that placeholder is then
                // cached.
                field = sharedPreferences.getString(preferencePrefixKey + "cardNumber", "***")
            }
            return field
        }
        set(cardNumber) {
            sharedPreferences.edit().putString(preferencePrefixKey + "cardNumber", cardNumber).apply()
            sharedPreferences.edit().apply()
            field = cardNumber
        }

    var activationRequestId: String? = null
        get() {
            if (field == null) {
                // The default is null, so while nothing is stored the cache stays null and every
                // read goes back to storage.
                field = sharedPreferences.getString(preferencePrefixKey + "activationRequestId", null)
            }
            return field
        }
        set(activationRequestId) {
            sharedPreferences.edit().putString(preferencePrefixKey + "activationRequestId", activationRequestId).apply()
            sharedPreferences.edit().apply()
            field = activationRequestId
        }

    private var activationFlag: Boolean = false

    var isActivation: Boolean
        get() {
            // Reloaded on every read. activationFlag only mirrors the last value read or written
            // and is never returned on its own.
            activationFlag = sharedPreferences.getBoolean(preferencePrefixKey + "isActivation", false)

            return activationFlag
        }
        set(activation) {
            sharedPreferences.edit().putBoolean(preferencePrefixKey + "isActivation", activation).apply()
            sharedPreferences.edit().apply()
            activationFlag = activation
        }

    var startFirstActivity = StartFirstActivity.UNKNOWN
        get() {
            // Reloaded on every read. A missing key yields "UNKNOWN", and a stored name that
            // matches no constant makes valueOf throw, which also falls back to UNKNOWN.
            val startFirstActivityStr = sharedPreferences.getString(preferencePrefixKey + "startFirstActivity", StartFirstActivity.UNKNOWN.toString())

            try {
                if (startFirstActivityStr != null) {
                    field = StartFirstActivity.valueOf(startFirstActivityStr)
                } else {
                    field = StartFirstActivity.UNKNOWN
                }
            } catch (throwable: Throwable) {
                field = StartFirstActivity.UNKNOWN
            }

            return field
        }
        set(value) {
            sharedPreferences.edit().putString(preferencePrefixKey + "startFirstActivity", value.toString()).apply()
            field = value
        }

    var braroTroPushRegIdPersonalize: String? = null
        get() {
            if (field != null) {
                return if (field == null) {
                    ""
                } else {
                    field
                }
            }
            // Reached only while nothing is cached, and a missing key is returned as "" rather
            // than null.
            field = sharedPreferences.getString(preferencePrefixKey + "braroTroPushRegIdPersonalize", null)

            return if (field != null) {
                field
            } else {
                ""
            }
        }
        set(braroTroPushRegIdPersonalize) {
            // Null is stored as "", but the cache takes the null argument, so the next read
            // reloads and caches "".
            var helper = braroTroPushRegIdPersonalize
            if (braroTroPushRegIdPersonalize == null)
                helper = ""
            sharedPreferences.edit().putString(preferencePrefixKey + "braroTroPushRegIdPersonalize", helper).apply()
            sharedPreferences.edit().apply()
            field = braroTroPushRegIdPersonalize
        }

    /**
     * Has no cache, so every read and write goes straight to storage.
     */
    var virtualCardActivationRequestId: String?
        get() {
            return sharedPreferences.getString(preferencePrefixKey + "virtualCardActivationRequestId", null)
        }
        set(virtualCardActivationRequestId) {
            sharedPreferences.edit().putString(preferencePrefixKey + "virtualCardActivationRequestId", virtualCardActivationRequestId).apply()
            sharedPreferences.edit().apply()
        }

    /**
     * Null means not loaded yet. After the first read or any write it holds the boolean, and
     * unsetDepersonalizeRequestValue below works the same way.
     */
    private var alreadySendPushEnabledEventValue: Boolean? = null

    var alreadySendPushEnabledEvent: Boolean
        get() {
            if (alreadySendPushEnabledEventValue != null) {
                return alreadySendPushEnabledEventValue as Boolean
            }
            alreadySendPushEnabledEventValue = sharedPreferences.getBoolean(preferencePrefixKey + "alreadySendPushEnabledEvent", false)

            return alreadySendPushEnabledEventValue!!
        }
        set(alreadySendPushEnabledEvent_) {
            sharedPreferences.edit().putBoolean(preferencePrefixKey + "alreadySendPushEnabledEvent", alreadySendPushEnabledEvent_).apply()
            sharedPreferences.edit().apply()
            alreadySendPushEnabledEventValue = alreadySendPushEnabledEvent_
        }

    private var unsetDepersonalizeRequestValue: Boolean? = null

    var unsetDepersonalizeRequest: Boolean
        get() {
            if (unsetDepersonalizeRequestValue != null) {
                return unsetDepersonalizeRequestValue as Boolean
            }

            unsetDepersonalizeRequestValue = sharedPreferences.getBoolean(preferencePrefixKey + "unsetDepersonalizeRequest", false)

            return unsetDepersonalizeRequestValue!!
        }
        set(value) {
            sharedPreferences.edit().putBoolean(preferencePrefixKey + "unsetDepersonalizeRequest", value).apply()
            sharedPreferences.edit().apply()
            unsetDepersonalizeRequestValue = value
        }

    var cardLevel: CardLevel? = null
        get() {
            if (field != null) {
                return field
            }
            // An absent key returns null without caching anything, so later reads check storage
            // again.
            val cardLevelStr = sharedPreferences.getString(preferencePrefixKey + "cardLevel", null)
            if (cardLevelStr == null) {
                return null
            }
            try {
                // A stored name that matches no CardLevel gets no default value here, unlike in
                // startFirstActivity. It fails with a RuntimeException that quotes the stored
                // string.
                field = CardLevel.valueOf(cardLevelStr.toString())
            } catch (throwable: Throwable) {
                throw RuntimeException("Invalid converted cardLevel string: '$cardLevelStr' to card level enum")
            }

            return field
        }
        set(value) {
            // Null removes the key, so the getter's absent-key path then returns null.
            if (value == null)
                sharedPreferences.edit().remove(preferencePrefixKey + "cardLevel").apply()
            else
                sharedPreferences.edit().putString(preferencePrefixKey + "cardLevel", value.toString()).apply()

            sharedPreferences.edit().apply()
            field = value
        }

    init {
        // The global context must be set before any AccountData is created, or the !! throws here.
        val context = CommonGlobalContext.getInstance().context!!

        // Uses the package name with "_preferences" appended, the same file the platform uses for
        // an app's default shared preferences.
        sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // Inside rs.nis.snnp.mobile the prefix is fixed text, so the stored keys do not depend on
        // this class's name. In other packages the prefix is the runtime class name.
        preferencePrefixKey = if (context.packageName == "rs.nis.snnp.mobile") {
            "rs.nis.snnp.mobile.data.AccountData"
        } else {
            this.javaClass.name
        }
    }

    /**
     * Assigns through the setters, so storage and caches change together. loyaltyProfileUniqueId
     * and cardLevel are not assigned here and keep their stored values.
     */
    fun remove() {
        isActivation = false;
        phoneNumber = null;
        cardNumber = null;
        unsetDepersonalizeRequest = false;
        startFirstActivity = StartFirstActivity.UNKNOWN;

        activationRequestId = null;
        virtualCardActivationRequestId = null;

        braroTroPushRegIdPersonalize = null;
        alreadySendPushEnabledEvent = false;
    }

    /**
     * Stored by constant name, so renaming a constant makes values already stored fail in the
     * cardLevel getter.
     */
    enum class CardLevel {
        SILVER, GOLD, PLATINUM
    }

    /**
     * Also stored by name, and a stored name that is no longer listed here reads back as UNKNOWN.
     */
    enum class StartFirstActivity {
        START_MOBILE_ACTIVATION, ENTER_ACTIVATION_CODE, HOME_PAGE, REGISTER_VIRTUAL_CARD, CHOOSE_START_MOBILE_ACTIVATION, UNKNOWN, GET_CARD_NUMBER_BY_PHONE
    }
}
