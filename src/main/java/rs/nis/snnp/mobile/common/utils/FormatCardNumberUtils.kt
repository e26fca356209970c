/*
 * Rebuilds a card number one character at a time, putting a space before every fourth position and
 * a star in place of each middle digit.
 */
package rs.nis.snnp.mobile.common.utils

/**
 * Card number for display: digits grouped in fours, all but the first and last four masked.
 */
class FormatCardNumberUtils {

    /**
     * For example "7825683012345678" becomes "7825 **** **** 5678". Spaces in the input are
     * ignored; null gives an empty string.
     */
    fun maskCardNumber(cardNumber: String?): String {
        val digits = cardNumber?.replace(" ", "") ?: return ""
        val masked = StringBuilder()
        for (i in digits.indices) {
            if (i % 4 == 0 && i > 0) {
                masked.append(" ")
            }
            // A number of eight or fewer digits has no middle, so "12345678" becomes "1234 5678";
            // ten digits "1234567890" become "1234 **78 90".
            if (i >= 4 && i < digits.length - 4) {
                masked.append("*")
            } else {
                masked.append(digits[i])
            }
        }
        return masked.toString()
    }
}
