package rs.nis.snnp.mobile.common.api.response.payment

// Card status with the progress percentage shown for it
enum class PaymentCardStatus(val percentsCompleted: Int) {
    NONEXISTANT(0),
    /**
     * Several statuses share a percentage, so the percentage cannot identify the status.
     */
    S1(10),
    S4C(10),
    S2(20),
    S2Z(30),
    S3B(30),
    S3C(30),
    S3A(40),
    S4A(50),
    S5(60),
    S6B(70),
    S7(80),
    S8A(90),
    S8B(90),
    S4B(100),
    DECLINED(100),
    ACTIVE(100),
    BLOCKED(100),
    DEFAULT(100)
}
