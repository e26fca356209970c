/*
 * Selectable filter option with its code, label, selection state and an optional display label.
 */
package rs.nis.snnp.mobile.common.data

class FilterAdditionalServiceItemInfo(
    var filterCode: String = "",
    var filterLabel: String = "",
    var selected: Boolean = false
)
{
    var filterLabelForShow: String? = null
}
