/*
 * Serializable base for data passed to fragments, holding an optional type string.
 */
package rs.nis.snnp.common.data

import java.io.Serializable

open class FragmentShowDataBase(var fragmentTypeString: String? = null) : Serializable
