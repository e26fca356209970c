package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardStatus

/**
 * Card summary with every field private and nullable. Amounts are Double, while validTo and
 * paymentDueDate are kept as the server's strings.
 */
class PaymentCardGeneralData {
    private var cardStatus: PaymentCardStatus? = null

    /**Card Number*/
    private var pan: String? = null

    /**Name on card*/
    private var nameOnCard: String? = null

    /**End date Month/Year*/
    private var validTo: String? = null

    /**Limit amount*/
    private var limit: Double? = null

    /**Available funds amount*/
    private var availableFunds: Double? = null

    /**Amount of reserved money*/
    private var reserved: Double? = null

    /**Amount spent*/
    private var spent: Double? = null

    /**Total amount due for payment*/
    private var dueObligations: Double? = null

    /**Payment due date*/
    private var paymentDueDate: String? = null

    /**Minimum due amount*/
    private var minPaymentAmount: Double? = null
}
