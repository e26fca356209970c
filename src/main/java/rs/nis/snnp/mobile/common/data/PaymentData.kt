/*
 * Keeps payment-screen state in the default SharedPreferences: a PIN-entry flag, a last-view
 * timestamp, a request identifier and an encrypted username and password. Each is stored under a
 * per-app prefix plus the property name. Most getters read preferences once and then serve an
 * in-memory copy, while setters write both. Decrypted credentials live only in memory and come
 * from the stored ciphertext with the PIN held by GlobalContext, so that PIN must be set before
 * they are read. remove() resets everything through the setters.
 */
package rs.nis.snnp.mobile.common.data

import android.content.SharedPreferences
import android.preference.PreferenceManager

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.EncryptDecryptUtil
import rs.nis.snnp.mobile.common.general.GlobalContext

class PaymentData {
    private val sharedPreferences: SharedPreferences

    private val preferencePrefixKey: String

    init {
        // The !! throws if CommonGlobalContext has no context yet, so this class can only be
        // constructed after that context is set.
        val context = CommonGlobalContext.instance.context!!
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // In the app with exactly this package name the prefix is the fixed string, elsewhere it
        // is this class's full name. For example, the flag key becomes
        // "rs.nis.snnp.mobile.data.PaymentDataisEnterPin", with no separator between prefix and
        // name.
        preferencePrefixKey = if(context.packageName == "rs.nis.snnp.mobile"){
            "rs.nis.snnp.mobile.data.PaymentData"
        }
        else{
            PaymentData::class.java.name
        }
    }

    var isEnterPin: Boolean = false
    /**
     * This getter reads preferences on every call instead of the backing field, so it also
     * reflects writes made through another instance.
     */
    @JvmName("getIsEnterPin")
    get() {
        return sharedPreferences.getBoolean(preferencePrefixKey + "isEnterPin", false)
    }
    set(isEnterPin) {
        sharedPreferences.edit().putBoolean(preferencePrefixKey + "isEnterPin", isEnterPin).apply()
        sharedPreferences.edit().apply()
        field = isEnterPin
    }

    private var lastViewPaymentTimeInMills : Long? = null
    /**
     * Loads from preferences only on the first call, and an absent key yields 0, so after that
     * first call this never returns null.
     */
    fun getLastViewPaymentTimeInMills(): Long? {
        if (lastViewPaymentTimeInMills == null) {
            lastViewPaymentTimeInMills = sharedPreferences.getLong(preferencePrefixKey + "lastViewPaymentTimeInMills", 0)
        }
        return lastViewPaymentTimeInMills
    }
    fun setLastViewPaymentTimeInMills(lastViewPaymentTimeInMills: Long) {
        sharedPreferences.edit().putLong(preferencePrefixKey + "lastViewPaymentTimeInMills", lastViewPaymentTimeInMills).apply()
        sharedPreferences.edit().apply()
        this.lastViewPaymentTimeInMills = lastViewPaymentTimeInMills
    }

    var requestIdentifier: String? = null
        get() {
            // Loads only while the cached value is null, so when nothing is stored, preferences
            // are read again on every call.
            if (field == null) {
                field = sharedPreferences.getString(preferencePrefixKey + "requestIdentifier", null)
            }
            return field
        }
        set(requestIdentifier) {
            sharedPreferences.edit().putString(preferencePrefixKey + "requestIdentifier", requestIdentifier).apply()
            sharedPreferences.edit().apply()
            field = requestIdentifier
        }

    /*CACHED DATA*/
    private var decryptedUsername: String? = null
    private var decryptedPassword: String? = null
    /**
     * Decrypts the stored username with the entered PIN on first use. A null result is not cached,
     * so the next call tries again.
     */
    fun getDecryptedUsername():String?{
        if (decryptedUsername == null){
            decryptedUsername = EncryptDecryptUtil.decryptMsg(encryptedUsername, GlobalContext.getInstance().enteredPIN)
        }
        return decryptedUsername
    }
    fun getDecryptedPassword():String?{
        if (decryptedPassword == null){
            decryptedPassword = EncryptDecryptUtil.decryptMsg(encryptedPassword, GlobalContext.getInstance().enteredPIN)
        }
        return decryptedPassword
    }
    /**
     * Replaces only the in-memory copy; the stored ciphertext is left as it was.
     */
    fun setDecryptedUsername(decryptedUsername: String?){
        this.decryptedUsername = decryptedUsername
    }
    fun setDecryptedPassword(decryptedPassword: String?){
        this.decryptedPassword = decryptedPassword
    }
    /*CACHED DATA*/

    var encryptedUsername : String? = null
        get() {
            if (field == null){
                field = sharedPreferences.getString(preferencePrefixKey + "encryptedUsername", null)
            }
            return field
        }
        set(encryptedUsername) {
            sharedPreferences.edit().putString(preferencePrefixKey + "encryptedUsername", encryptedUsername).apply()
            sharedPreferences.edit().apply()
            field = encryptedUsername
        }

    var encryptedPassword : String? = null
    get() {
        if (field == null){
            field = sharedPreferences.getString(preferencePrefixKey + "encryptedPassword", null)
        }
        return field
    }
    set(encryptedPassword) {
        sharedPreferences.edit().putString(preferencePrefixKey + "encryptedPassword", encryptedPassword).apply()
        sharedPreferences.edit().apply()
        field = encryptedPassword
    }

    /**
     * Clears through the setters so preferences are overwritten too. Writing a null string removes
     * that key, and the timestamp is stored as 0.
     */
    fun remove(){
        isEnterPin = false
        requestIdentifier = null
        setLastViewPaymentTimeInMills(0L)
        decryptedUsername = null
        decryptedPassword = null
        encryptedUsername = null
        encryptedPassword = null
    }
}
