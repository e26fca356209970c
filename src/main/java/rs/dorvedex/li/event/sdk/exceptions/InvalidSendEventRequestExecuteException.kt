/*
 * Exception carrying a message, optionally together with the underlying cause.
 */
package rs.dorvedex.li.event.sdk.exceptions

class InvalidSendEventRequestExecuteException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
