package rs.nis.snnp.common.handler.request;

import rs.nis.snnp.common.activity.BaseActivity;
import rs.nis.snnp.common.handler.request.data.ProcessingGUIData;
import rs.nis.snnp.common.handler.request.data.SendRequestData;
import rs.nis.snnp.common.handler.request.exception.ShowOnGUIException;

/**
 * <T> - parameter activity : initiator of send request
 * <E> - parameter non mandatory params to all request (SendRequestData return from GUI)
 * <V> - parameter return from send sendRequest ProcessingGUIData
 **/
public interface SendRequest <T extends BaseActivity, E extends SendRequestData, V extends ProcessingGUIData> {

    //invoked in the non UI thread
    V sendRequest(E requestData, T activity) throws ShowOnGUIException;
}
