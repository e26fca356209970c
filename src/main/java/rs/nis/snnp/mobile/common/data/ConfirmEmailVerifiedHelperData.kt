/*
 * Carries the state of one email-verification step: the current and previous step, an error
 * message, and a payload kept as a JSON string together with an enum naming which kind of object
 * it holds.
 */
package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper

class ConfirmEmailVerifiedHelperData (
    var confirmEmailVerifyStep: ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep? = null,
    var errorMessage: String? = null,
    var dataObjectInstance: DataObjectInstance? = null,
    var dataObjectJson: String? = null,
    var previousEmailVerifyStep: ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep? = null

) {
    enum class DataObjectInstance {
        ChangeReceiveInvoiceByEmailRequestData, UserRequestData
    }
}
