/*
 * Persists app preferences in the default shared preferences, under keys that all begin with a
 * package-dependent prefix. The account, token and payment objects manage their own storage, and
 * removeDataFromPreferences clears them together with the push registration id and the
 * notification counter. The location and push-id getters read from an in-memory copy first and
 * load from preferences only while that copy is null. The per-notification id mappings are keyed
 * by the external notification id. The notification counter is guarded by one lock so that
 * increments and decrements are atomic read-modify-write steps.
 */
package rs.nis.snnp.mobile.common.general

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import org.brarotro.mobile.messaging.util.PreferenceHelper
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.PaymentData
import rs.nis.snnp.mobile.common.data.TokenData

class PreferencesHelper private constructor() {
    companion object {
        @JvmField var instance = PreferencesHelper()
        fun getInstance() = instance
    }

    /**
     * The common context must be set before first access, or the non-null assertion throws while
     * the singleton is being built.
     */
    private val context: Context = CommonGlobalContext.instance.context!!
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * The key prefix depends on the running package, so the same code reads different keys under
     * different application ids; changing either string makes existing stored values unreachable.
     */
    private val preferencePrefixKey: String = if(context.packageName == "rs.nis.snnp.mobile")
        "rs.nis.snnp.mobile.data.PreferencesHelper"
    else
        PreferencesHelper::class.java.name

    /**
     * In-memory copies of stored values, filled by the getters and the setters.
     */
    private var lastCurrentLocation: LatLngData? = null
    /* BraroTro */
    private var braroTroPushRegId: String? = null
    /* Notifications */
    private val MUTEX_NOTIFICATIONS = Object()
    private var numberOfNotifications = 0

    var accountData: AccountData = AccountData()
    var tokenData: TokenData = TokenData()
    var paymentData: PaymentData = PaymentData()

    /**
     * Stored location and the notification id mappings are left in place; only the listed data and
     * the counter are reset.
     */
    fun removeDataFromPreferences() {
        this.setBraroTroPushRegId(null)
        this.accountData.remove()
        this.tokenData.remove()
        this.paymentData.remove()
        this.setNumberOfNotifications(0)
    }

    /**
     * The stored JSON is parsed only on a cache miss, and nothing is returned when no JSON was
     * ever saved.
     */
    fun getLastCurrentLocation(): LatLngData? {
        if(this.lastCurrentLocation != null)
            return this.lastCurrentLocation
        val jsonAsString = sharedPreferences.getString(preferencePrefixKey + "lastCurrentLocation", null)
        if(jsonAsString == null)
            return null
        this.lastCurrentLocation = Gson().fromJson(jsonAsString, LatLngData::class.java)
        // A location is returned only when both coordinates are present.
        if(this.lastCurrentLocation?.latitude != null && this.lastCurrentLocation?.longitude != null)
            return this.lastCurrentLocation
        else
            return null
    }

    /**
     * Writes the JSON asynchronously with apply and updates the cache right away, so later getters
     * see the new value before the disk write finishes.
     */
    fun setLastCurrentLocation(lastCurrentLocation: LatLngData) {
        sharedPreferences.edit().putString(preferencePrefixKey + "lastCurrentLocation", Gson().toJson(lastCurrentLocation)).apply()
        sharedPreferences.edit().apply()
        this.lastCurrentLocation = lastCurrentLocation
    }

    /**
     * A null result is not cached, so every call reads preferences again until an id has been
     * stored.
     */
    fun getBraroTroPushRegId(): String? {
        if(this.braroTroPushRegId != null)
            return this.braroTroPushRegId
        this.braroTroPushRegId = sharedPreferences.getString(preferencePrefixKey + "braroTroPushRegId", null)
        return this.braroTroPushRegId
    }

    fun setBraroTroPushRegId(braroTroPushRegId: String?) {
        sharedPreferences.edit().putString(preferencePrefixKey + "braroTroPushRegId", braroTroPushRegId).apply()
        sharedPreferences.edit().apply()
        this.braroTroPushRegId = braroTroPushRegId
    }

    /**
     * Each external id gets its own entry, keyed by prefix + fixed label + id.
     */
    fun getOpcNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String): String? {
        return sharedPreferences.getString(preferencePrefixKey + "OpcNotificationIdByExternalSystemNotificationId" + externalSystemNotificationId, null)
    }

    fun saveOpcNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String, notificationOpcId: String) {
        sharedPreferences.edit().putString(preferencePrefixKey + "OpcNotificationIdByExternalSystemNotificationId" + externalSystemNotificationId, notificationOpcId).apply()
        sharedPreferences.edit().apply()
    }

    fun removeOpcNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String) {
        sharedPreferences.edit().remove(preferencePrefixKey + "OpcNotificationIdByExternalSystemNotificationId" + externalSystemNotificationId).apply()
        sharedPreferences.edit().apply()
    }

    /**
     * This mapping uses a different label from the OPC mapping, so the two never share a key; the
     * label must stay exactly as written or saved entries are lost.
     */
    fun getAndroidNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String): String? {
        return sharedPreferences.getString(preferencePrefixKey + "androidNotificationIdByByExternalSystemNotificationId" + externalSystemNotificationId, null)
    }

    fun saveAndroidNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String, androidNotificationId: String) {
        sharedPreferences.edit().putString(preferencePrefixKey + "androidNotificationIdByByExternalSystemNotificationId" + externalSystemNotificationId, androidNotificationId).apply()
        sharedPreferences.edit().apply()
    }

    fun removeAndroidNotificationIdByExternalSystemNotificationId(externalSystemNotificationId: String) {
        sharedPreferences.edit().remove(preferencePrefixKey + "androidNotificationIdByByExternalSystemNotificationId" + externalSystemNotificationId).apply()
        sharedPreferences.edit().apply()
    }

    /**
     * Returns 0 when no count has been saved yet.
     */
    fun getNumberOfNotifications(): Int {
        var result: Int = 0
        synchronized(MUTEX_NOTIFICATIONS) {
            result = PreferenceHelper.findInt(context, preferencePrefixKey + "numberOfNotifications", 0)
        }
        return result
    }

    fun setNumberOfNotifications(numberOfNotifications: Int) {
        synchronized(MUTEX_NOTIFICATIONS) {
            PreferenceHelper.saveInt(context, preferencePrefixKey + "numberOfNotifications", numberOfNotifications)
        }
    }

    /**
     * The lock is held across both the read and the write, so two concurrent increments cannot
     * both read the same value. The lock is reentrant, so the nested getter and setter can take it
     * again.
     */
    fun incrementNotifications() {
        synchronized(MUTEX_NOTIFICATIONS) {
            setNumberOfNotifications(getNumberOfNotifications() + 1)
        }
    }

    /**
     * Nothing stops the count from going negative: decrementing from 0 stores -1.
     */
    fun decrementNotifications() {
        synchronized(MUTEX_NOTIFICATIONS) {
            setNumberOfNotifications(getNumberOfNotifications() - 1)
        }
    }
}
