/*
 * Mutable cache entry holding a prefix, a key, a nullable value and an optional cached time.
 */
package rs.nis.snnp.common.model

class CacheDb(

    var keyPrefix: String = "",

    var key: String = "",

    var value: String? = "",

    var cachedTimeInMills: Long? = null

)
