/*
 * Base for an actions source; by default items come from getActionsList rather than the web.
 */
package rs.nis.snnp.mobile.common.fragments.home.actions

import rs.nis.snnp.mobile.common.data.ActionItemData

abstract class ActionsBase {
    open fun isUsageFetchFromWebActions():Boolean {
        return false
    }

    abstract fun getActionsList():ArrayList<ActionItemData>
}
