/*
 * Renaming the constant changes the value sent, so its lower-case spelling must stay.
 */
package rs.nis.snnp.mobile.common.api.request

/**
 * Channel a subscription is received by; the constant name is sent as is.
 */
enum class ReceiveDataBy {
    email
}
