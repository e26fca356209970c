/*
 * Runs a SendRequest on a new background thread and hands its result to a ProcessingGUI on the
 * activity's UI thread, bracketing the work with startProcessingRequest and
 * finishProcessingRequest. Construction starts a run at once. The activity and fragment current in
 * CommonGlobalContext are captured before the thread starts, and if either has changed when the
 * request returns, the result is dropped. Failures are logged and reported through
 * showErrorMessage.
 */
package rs.nis.snnp.common.handler.request;

import android.util.Log;

import rs.nis.snnp.common.activity.BaseActivity;
import rs.nis.snnp.common.fragment.CommonBaseFragment;
import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.common.handler.request.data.ProcessingGUIData;
import rs.nis.snnp.common.handler.request.data.SendRequestData;
import rs.nis.snnp.common.handler.request.exception.ShowOnGUIException;
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions;

/**
 * <T> - parameter activity : initiator of send request
 * <V> - parameter data of send sendRequest SendRequestData
 * <E> - parameter return from send sendRequest ProcessingGUIData
 **/
public class RequestProcessingGUIHandler <T extends BaseActivity,
                                          V extends SendRequestData,
                                          E extends ProcessingGUIData> {
    private SendRequest sendRequest;
    private ProcessingGUI processingGUI;
    public static String TAG = "RequestProcessingGUIHandler";

    /**
     * Calls execute itself, so creating the handler sends the request, and a later execute call
     * starts a second, independent run.
     */
    public RequestProcessingGUIHandler(SendRequest sendRequest, ProcessingGUI processingGUI, V sendRequestData, T activity) {
        this.sendRequest = sendRequest;
        this.processingGUI = processingGUI;

        execute(sendRequestData, activity);
    }

    public void execute(V sendRequestData, T activity) {

        //check current activity and fragment for point specified before sending request
        BaseActivity initActivityBeforeSendRequest = CommonGlobalContext.Companion.getInstance().getCurrentActivity();
        // Captured on the calling thread before the worker starts, so the later checks compare
        // against the screen that issued the request.
        CommonBaseFragment initFragmentBeforeSendRequest = CommonGlobalContext.Companion.getInstance().getCurrentFragment();

        new Thread( () -> {

            boolean isWrongActivityResult = false;
            //stays true until the request and the activity/fragment checks have passed
            boolean isSendRequestFailed = true;

            //hold button for start processing
            activity.setHasSendRequestAndGuiProcessing(true);
            // The busy flag is set on the worker thread, while the start callback is posted to the
            // UI thread.
            activity.runOnUiThread(() -> {
                activity.startProcessingRequest();
            });

            try {
                E guiData = (E) this.sendRequest.sendRequest(sendRequestData, activity);

                // A different activity means the result belongs to a screen no longer shown, so it
                // is dropped and the finally block resets the busy state.
                if(CommonGlobalContext.Companion.getInstance().getCurrentActivity() != initActivityBeforeSendRequest) {
                    isWrongActivityResult = true;
                } else if(CommonGlobalContext.Companion.getInstance().getCurrentFragment() != initFragmentBeforeSendRequest) {
                    // Same activity but another fragment: the result is dropped and the reset is
                    // posted here, and clearing the flag keeps the finally block from resetting a
                    // second time.
                    isSendRequestFailed = false;
                    activity.runOnUiThread(() -> {
                        activity.setHasSendRequestAndGuiProcessing(false);
                        activity.finishProcessingRequest();
                    });
                } else {
                    // Cleared before posting so the finally block skips its reset; the posted task
                    // resets in its own finally, so the activity stays busy until the GUI work
                    // ends, even if it throws.
                    isSendRequestFailed = false;
                    activity.runOnUiThread(() -> {
                        try {
                            this.processingGUI.processingGUI(guiData, activity);
                        } catch (ShowOnGUIException e) {
                            Log.e(TAG,"Invalid processing GUI", e);
                            activity.showErrorMessage(e.getMessage());
                        } catch (Throwable throwable) {
                            Log.e(TAG,"Invalid processing GUI. System error: ", throwable);
                            activity.showErrorMessage("System error: " + throwable.getMessage());
                        } finally {
                            activity.setHasSendRequestAndGuiProcessing(false);
                            activity.finishProcessingRequest();
                        }
                    });
                }
            } catch (ShowOnGUIException e) {
                // isSendRequestFailed is still true here, so the finally block resets the busy
                // state after the message is posted.
                Log.e(TAG,"Invalid processing sendRequest", e);
                activity.runOnUiThread(() -> {
                    activity.showErrorMessage(e.getMessage());
                });
            } catch (Throwable throwable) {
                Log.e(TAG,"System error.", throwable);
                try {
                    // A message is shown only if this constructor itself throws.
                    new HandleExecuteCallExceptions(throwable);
                } catch (Throwable unhandled) {
                    Log.e(TAG,"System error. Unhandled: ", unhandled);
                    activity.runOnUiThread(() -> {
                        activity.showErrorMessage("System error: " + unhandled.getMessage());
                    });
                }
            } finally {

                // Each run resets once: here for a changed activity or an exception, otherwise in
                // one of the posted branches above.
                if(isWrongActivityResult || isSendRequestFailed) {
                    activity.runOnUiThread(() -> {
                        activity.setHasSendRequestAndGuiProcessing(false);
                        activity.finishProcessingRequest();
                    });
                }
            }

        }).start();
    }
}
