/*
 * Mutable holder for one product filter entry: order, icon key, product code, name, text colour,
 * optional image and suffix, and a selection flag.
 */
package rs.nis.snnp.mobile.common.data

class FilterProductItemInfo(
    var ordinal: Int = 0,
    var iconImageKey: String = "",
    var productCodeSap: String = "",
    var name: String = "",
    var textColorHex: String = "",
    var drawableImage: String? = null,
    var keySuffixForName: String? = null,
    var selected: Boolean = false
){
    /**
     * Declared outside the constructor, so it always starts null and must be set after creation.
     */
    var nameForShow: String? = null
}
