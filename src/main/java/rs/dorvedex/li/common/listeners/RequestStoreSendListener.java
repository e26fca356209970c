package rs.dorvedex.li.common.listeners;

/**
 * Interface that is used to notify end of storing and sending request data.
 */
public interface RequestStoreSendListener {
    void finishSuccessfully();

    void finishError(Throwable error);
}
