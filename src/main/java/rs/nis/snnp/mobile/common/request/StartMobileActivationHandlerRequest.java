/*
 * Sets up the handler for the request that starts mobile activation. It pairs the request sender
 * with its processing GUI, both built for the given activity, and passes them with the request
 * data to the base handler.
 */
package rs.nis.snnp.mobile.common.request;

import rs.nis.snnp.common.activity.BaseActivity;
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler;
import rs.nis.snnp.common.handler.request.data.SendRequestData;
import rs.nis.snnp.mobile.common.request.gui.processing.StartMobileActivationProcessingGUI;
import rs.nis.snnp.mobile.common.request.send.StartMobileActivationSendRequest;

public class StartMobileActivationHandlerRequest extends RequestProcessingGUIHandler {

    /**
     * The same activity serves both the processing GUI and the base handler.
     */
    public StartMobileActivationHandlerRequest(SendRequestData sendRequestData,
                                               BaseActivity currentActivity){

        super(new StartMobileActivationSendRequest(),
                new StartMobileActivationProcessingGUI(currentActivity),
                sendRequestData, currentActivity);
    }
}
