/*
 * Extends FragmentShowDataBase with optional ConfirmEmailVerifiedHelperData, null unless the
 * caller supplies it.
 */
package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.common.data.FragmentShowDataBase

class FragmentEditProfileShowData(
    var confirmEmailVerifiedHelperData: ConfirmEmailVerifiedHelperData? = null
): FragmentShowDataBase()
