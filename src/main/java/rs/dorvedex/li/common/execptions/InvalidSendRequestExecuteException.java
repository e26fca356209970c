/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package rs.dorvedex.li.common.execptions;

public class InvalidSendRequestExecuteException extends Exception {

    public InvalidSendRequestExecuteException(String message) {
        super(message);
    }
}
