/*
 * Keeps the access token, token type, expiry time and refresh token in the default
 * SharedPreferences, using the same key-prefix scheme as PaymentData. Getters load from
 * preferences on first use and then keep an in-memory copy, and setters write preferences and the
 * copy together. remove() resets all four values through those setters.
 */
package rs.nis.snnp.mobile.common.data

import android.content.SharedPreferences
import android.preference.PreferenceManager

import rs.nis.snnp.common.general.CommonGlobalContext

class TokenData {
    private val sharedPreferences: SharedPreferences

    private val preferencePrefixKey: String

    init {
        // Throws if CommonGlobalContext has not been given a context yet.
        val context = CommonGlobalContext.instance.context!!
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferencePrefixKey = if(context.packageName == "rs.nis.snnp.mobile"){
            "rs.nis.snnp.mobile.data.TokenData"
        }
        else{
            TokenData::class.java.name
        }
    }

    /**
     * An empty string, not null, marks a token that is absent or not yet loaded. The getter
     * rereads preferences while the field is "", and a null stored value is folded to "" so
     * callers never see null.
     */
    var accessToken: String = ""
        get() {
            if ("" == field) {
                val token = sharedPreferences.getString(preferencePrefixKey + "accessToken", "") ?: ""
                if ("" != token) {
                    field = token
                }
            }
            return field
        }
        set(value) {
            sharedPreferences.edit().putString(preferencePrefixKey + "accessToken", value).apply()
            sharedPreferences.edit().apply()
            field = value
        }

    var tokenType: String? = null
        get() {
            if (field == null) {
                field = sharedPreferences.getString(preferencePrefixKey + "tokenType", null)
            }
            return field
        }
        set(value) {
            sharedPreferences.edit().putString(preferencePrefixKey + "tokenType", value).apply()
            sharedPreferences.edit().apply()
            field = value
        }

    private var expiresMills : Long? = null
    /**
     * A missing expiry reads as 0, the same value remove() writes, so 0 means no expiry is stored.
     */
    fun getExpiresMills(): Long? {
        if (expiresMills == null) {
            expiresMills = sharedPreferences.getLong(preferencePrefixKey + "expiresMills", 0)
        }
        return expiresMills
    }
    fun setExpiresMills(expiresMills: Long) {
        sharedPreferences.edit().putLong(preferencePrefixKey + "expiresMills", expiresMills).apply()
        sharedPreferences.edit().apply()
        this.expiresMills = expiresMills
    }

    var refreshToken: String? = null
        get() {
            if (field == null) {
                field = sharedPreferences.getString(preferencePrefixKey + "refreshToken", null)
            }
            return field
        }
        set(value) {
            sharedPreferences.edit().putString(preferencePrefixKey + "refreshToken", value).apply()
            sharedPreferences.edit().apply()
            field = value
        }

    /**
     * After this, getters find the empty token, no type or refresh token, and expiry 0 in
     * preferences, and return those defaults.
     */
    fun remove(){
        this.accessToken = ""
        this.tokenType = null
        this.refreshToken = null
        setExpiresMills(0L)
    }
}
