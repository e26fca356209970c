/*
 * Plain holder for a transaction's approval code, loyalty profile id, rating and possible
 * dissatisfaction reasons; every field is nullable.
 */
package rs.nis.snnp.mobile.common.data

open class TransactionReviewShowFragmentData(
    var approvalCode: Long? = null,
    var loyaltyProfileUniqueId: Long? = null,
    var rating: Int? = null,
    var possibleReasonDissatisfactionList: List<ReasonForDissatisfactionData>? = null
) {
}
