package rs.nis.snnp.mobile.actions

import rs.nis.snnp.mobile.common.data.ActionItemData
import rs.nis.snnp.mobile.common.fragments.home.actions.ActionsBase

class Actions: ActionsBase() {

    /**
     * Returns an empty list, so no local action items are supplied by this class.
     */
    override fun getActionsList(): ArrayList<ActionItemData> {
        return ArrayList()
    }

    //dati truer jer se iz web url povlaci ponuda i akcije.
    override fun isUsageFetchFromWebActions(): Boolean {
        // Returning true means offers and actions come from the web source rather than from the
        // local list.
        return true
    }

}
