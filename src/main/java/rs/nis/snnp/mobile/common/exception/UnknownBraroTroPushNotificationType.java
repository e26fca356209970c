/*
 * Checked exception with only a message, so callers must catch or declare it.
 */
package rs.nis.snnp.mobile.common.exception;

public class UnknownBraroTroPushNotificationType extends Exception {

    public UnknownBraroTroPushNotificationType(String message) {
        super(message);
    }
}
