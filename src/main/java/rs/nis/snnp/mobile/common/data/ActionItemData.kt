/*
 * Holds the title, texts, image source and link shown for one action item, and every field has a
 * default.
 */
package rs.nis.snnp.mobile.common.data

class ActionItemData
    (
    var title: String = "",
    var description: String = "",
    var note: String = "",
    var imageDrawableRes: Int = 0, // drawable resource id
    var imageUrl: String? = "",
    var url: String? = "",
    var urlText: String? = ""
)
