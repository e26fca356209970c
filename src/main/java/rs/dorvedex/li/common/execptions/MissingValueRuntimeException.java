/*
 * Unchecked form of MissingValueException: the same message-only shape, but callers need not
 * declare it.
 */
package rs.dorvedex.li.common.execptions;

public class MissingValueRuntimeException extends RuntimeException {

    public MissingValueRuntimeException(String message) {
        super(message);
    }
}
