/*
 * Process-wide singleton holding the app context, the current activity and fragment, two bitmap
 * caches and a lazily created DatabaseCacheHandler. Default language and last version-check time
 * are read from default SharedPreferences on first access, then kept in memory. Their setters
 * write through to both preferences and the field. setContext must run before any preference
 * access, since getSharedPreferences dereferences the context with !!.
 */
package rs.nis.snnp.common.general

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.preference.PreferenceManager

import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.fragment.CommonBaseFragment
import rs.nis.snnp.common.sqlite.cache.DatabaseCacheHandler

class CommonGlobalContext private constructor() {

    @JvmField var context: Context? = null
    @JvmField var currentActivity: BaseActivity? = null
    @JvmField var currentFragment: CommonBaseFragment<*>? = null

    private var databaseCacheHandler: DatabaseCacheHandler? = null

    private var defaultLanguage: String? = null

    private var lastCheckVersionTime: Long? = null

    /**
     * Plain HashMaps with no size limit or eviction, so they grow with every distinct key stored.
     */
    @JvmField val couponImageCache: HashMap<String, Bitmap> = HashMap()
    @JvmField val voucherImageCache: HashMap<String, Bitmap> = HashMap()

    fun getCouponImageCache() = couponImageCache
    fun getVoucherImageCache() = voucherImageCache

    /**
     * Prepended without a separator, so a stored key is the class's full name followed directly
     * by, for example, defaultLanguage.
     */
    private val preferencePrefixKey = "${this.javaClass.name}"

    fun getCurrentActivity(): BaseActivity? {
        return currentActivity
    }

    fun setCurrentActivity(currentActivity: BaseActivity?) {
        this.currentActivity = currentActivity
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getCurrentFragment(): CommonBaseFragment<*>? {
        return currentFragment
    }

    fun setCurrentFragment(currentFragment: CommonBaseFragment<*>?) {
        this.currentFragment = currentFragment
    }

    private fun getSharedPreferences(): SharedPreferences? {
        return PreferenceManager.getDefaultSharedPreferences(getInstance().context!!)
    }

    fun getDatabaseCacheHandler(): DatabaseCacheHandler {
        // Creates the handler on the first call and returns that same instance on every later
        // call.
        databaseCacheHandler?.let {
            return it
        }
        val dataBaseCacheHandler = DatabaseCacheHandler()
        databaseCacheHandler = dataBaseCacheHandler

        return dataBaseCacheHandler
    }

    fun getDefaultLanguage(): String? {
        defaultLanguage?.let {
            return it
        }
        // A missing key gives null, which is not cached, so the next call reads preferences again.
        defaultLanguage = getSharedPreferences()?.getString("${preferencePrefixKey}defaultLanguage", null)
        return defaultLanguage
    }

    fun setDefaultLanguage(defaultLanguage: String) {
        getSharedPreferences()?.edit()?.putString("${preferencePrefixKey}defaultLanguage", defaultLanguage)?.apply()
        getSharedPreferences()?.edit()?.apply()

        this.defaultLanguage = defaultLanguage
    }

    fun getLastCheckVersionTime(): Long {
        lastCheckVersionTime?.let {
            return it
        }
        // A missing key gives 0, and that value is cached. On a first launch the call returns 0,
        // and later calls skip preferences.
        lastCheckVersionTime = getSharedPreferences()?.getLong("${preferencePrefixKey}lastCheckVersionTime", 0)
        return lastCheckVersionTime!!
    }

    fun setLastCheckVersionTime(lastCheckVersionTime: Long) {
        getSharedPreferences()?.edit()?.putLong("${preferencePrefixKey}lastCheckVersionTime", lastCheckVersionTime)?.apply()
        getSharedPreferences()?.edit()?.apply()

        this.lastCheckVersionTime = lastCheckVersionTime
    }

    companion object {

        /**
         * Created when the companion loads; getInstance returns this same object.
         */
        @JvmField val instance = CommonGlobalContext()

        fun getInstance(): CommonGlobalContext {
            return instance
        }

    }

}
