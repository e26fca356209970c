package rs.nis.snnp.common.handler.request;

import rs.nis.snnp.common.activity.BaseActivity;
import rs.nis.snnp.common.handler.request.data.ProcessingGUIData;
import rs.nis.snnp.common.handler.request.exception.ShowOnGUIException;

/**
 * <T> - parameter that return from send request ProcessingGUIData
 * <V> - parameter activity : initiator of send request sendRequest
 **/
public interface ProcessingGUI <T extends ProcessingGUIData, V extends BaseActivity> {

    //invoked in the UI thread. run in most cases on UI thread
    void processingGUI(T guiData, V activity) throws ShowOnGUIException;
}
