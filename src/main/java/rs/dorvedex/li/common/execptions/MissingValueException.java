/*
 * Checked exception with only a message, so every caller must catch or declare it.
 */
package rs.dorvedex.li.common.execptions;

public class MissingValueException extends Exception {

    public MissingValueException(String message) {
        super(message);
    }
}
