/*
 * Callback that reports whether an event send succeeded or failed.
 */
package rs.dorvedex.li.event.sdk.listeners;

public interface EventSendListener {
    public abstract void finishSuccessfully();

    public abstract void finishError(Throwable t);
}
