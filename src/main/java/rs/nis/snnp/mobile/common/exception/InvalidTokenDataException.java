/*
 * Checked exception with only a message, so callers must catch or declare it.
 */
package rs.nis.snnp.mobile.common.exception;

public class InvalidTokenDataException extends Exception {

    public InvalidTokenDataException(String message) {
        super(message);
    }
}
