/*
 * A request is turned into JSON when stored and back into an object when sent, so the two
 * converters must round-trip; the send takes a whole batch and may throw any Exception.
 */
package rs.dorvedex.li.common;

import android.content.Context;

import java.util.List;

/**
 * Sends a batch of stored requests of one kind, and converts a request to and from the JSON kept in the database.
 */
public interface RequestSenderExecutorInterface<T> {

    boolean _sendRequestExecute(Context context, List<T> request) throws Exception;

    String _convertRequestDataToJson(T requestData);

    T _convertJsonToRequestData(String requestDataJson);
}
