/*
 * Checked exception built only from a message string, without any cause.
 */
package rs.nis.snnp.common.handler.request.exception;

public class ShowOnGUIException extends Exception {
    public ShowOnGUIException(String message) {
        super(message);
    }
}
