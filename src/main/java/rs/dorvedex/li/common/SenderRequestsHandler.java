/*
 * Stores outgoing requests as JSON rows keyed by the sender class name, then sends them in batches
 * on a single background thread. storeRequestInDbAndSend saves one request and, if no executor is
 * active, schedules a delayed drain. sendNowRequestsStored starts a drain at once. A drain
 * converts rows back through the sender's methods, sends each batch, and deletes the rows it sent.
 * On any failure it trims the stored backlog and reports to the listener. The context, database
 * handler and executor are static and shared by every call.
 */
package rs.dorvedex.li.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rs.dorvedex.li.common.execptions.InvalidSendRequestExecuteException;
import rs.dorvedex.li.common.listeners.RequestStoreSendListener;
import rs.dorvedex.li.common.sqlite.DatabaseRequestRecordsHandler;
import rs.dorvedex.li.common.sqlite.entity.RequestRecordDb;

public class SenderRequestsHandler {

    private static String TAG = "SenderRequestsHandler";

    /**
     * Kept so updateContext can tell when the caller passes a different context and the database
     * handler must be rebuilt.
     */
    private static Context context;

    /**
     * Shared by both entry points; it is cleared when a drain finishes, so the next store call
     * schedules a fresh drain.
     */
    private static ExecutorService executor;

    private static DatabaseRequestRecordsHandler databaseRequestRecordsHandler;

    public static <T> void storeRequestInDbAndSend(Context context, int delaySeconds, int storeEventsSize, int deleteEventsSize,
                                                   RequestSenderExecutorInterface<T> requestSenderClass, T requestData, String requestIdentifier,
                                                   RequestStoreSendListener requestStoreSendListener) {
        if (context == null) {
            return;
        }

        updateContext(context);

        // Converted before saving, so a row always holds the sender's own JSON form of the data.
        String requestDataJson = requestSenderClass._convertRequestDataToJson(requestData);

        try {
            RequestRecordDb requestRecordDbTemp = new RequestRecordDb(null, requestDataJson, requestSenderClass.getClass().getName(), requestIdentifier);
            // If saving fails, the listener receives finishError here, but a drain is still
            // scheduled below and can send rows saved earlier.
            databaseRequestRecordsHandler.updateIfExistsIdentifierForUpdate(requestRecordDbTemp);
        } catch (Throwable e) {
            LogLi.e(TAG, "Invalid save requestRecordDb.", e);
            if (requestStoreSendListener != null)
                requestStoreSendListener.finishError(e);
        }

        // While an executor exists, no second drain is queued. The running drain re-reads the
        // table on each pass, so rows saved during that time are still picked up.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                try {
                    // A negative delay is clamped to zero. For example, delaySeconds 5 gives a
                    // sleep of 5000 ms before the drain.
                    Thread.sleep(Math.max(delaySeconds, 0) * 1000);
                } catch (InterruptedException e) {
                    // NOP
                }
                sendRequestsStored(context, storeEventsSize, deleteEventsSize, requestSenderClass, requestStoreSendListener);
            });
        }
    }

    public static <T> void sendNowRequestsStored(Context context, int storeEventsSize, int deleteEventsSize,
                                                 RequestSenderExecutorInterface<T> requestSenderClass, RequestStoreSendListener requestStoreSendListener) {

        // Unlike the store path, this replaces the executor without checking it. The class-level
        // lock still keeps two drains from running at once.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> sendRequestsStored(context, storeEventsSize, deleteEventsSize, requestSenderClass, requestStoreSendListener));
    }

    private static <T> void sendRequestsStored(Context context, int storeEventsSize, int deleteEventsSize,
                                               RequestSenderExecutorInterface<T> requestSenderClass, RequestStoreSendListener requestStoreSendListener) {
        if (context == null)
            return;

        updateContext(context);

        // A batch size of zero or less becomes 1, so each pass sends at least one row and the loop
        // can make progress.
        int storeEventsSizeTemp = Math.max(storeEventsSize, 1);

        // INFO: có tác dụng trong việc mỗi lúc chỉ có 1 dòng thực hiện việc gọi api.
        synchronized (SenderRequestsHandler.class) {
            List<RequestRecordDb> requestRecordDbList;

            try {
                // Loops until this sender class has no rows left. With a batch size of 10 and 25
                // rows, the sends go out as 10, 10 and 5 because sent rows are deleted after each
                // pass.
                while (databaseRequestRecordsHandler.getCountBySenderClass(requestSenderClass.getClass().getName()) != 0) {
                    requestRecordDbList = databaseRequestRecordsHandler.findAllBySenderClass(requestSenderClass.getClass().getName());

                    List<Long> tempRequestRecordIdList = new ArrayList<>(storeEventsSizeTemp);
                    List<T> tempRequestDataList = new ArrayList<>();
                    for (int i = 0; i < storeEventsSizeTemp && i < requestRecordDbList.size(); i++) {
                        tempRequestDataList.add(requestSenderClass._convertJsonToRequestData(requestRecordDbList.get(i).getRequestJson()));
                        tempRequestRecordIdList.add(requestRecordDbList.get(i).getId());
                    }

                    boolean callApiExecuteResult = requestSenderClass._sendRequestExecute(context, tempRequestDataList);
                    // A false result becomes an exception so it takes the same error path as a
                    // thrown one. The batch's rows are then not deleted.
                    if (!callApiExecuteResult) {
                        throw new InvalidSendRequestExecuteException("The method sendRequestExecute of sender class: '" + requestSenderClass.getClass().getName() + "' returned false! Please in this method throw corresponding exception with more error info!");
                    }

                    // Rows are deleted only after a successful send, so a failed batch stays
                    // stored for a later drain.
                    for (Long tempRequestRecordId : tempRequestRecordIdList)
                        databaseRequestRecordsHandler.delete(tempRequestRecordId);
                }

                if (requestStoreSendListener != null)
                    requestStoreSendListener.finishSuccessfully();

            } catch (Throwable e) {
                LogLi.e(TAG, "Invalid send request recordDbList.", e);

                try {
                    // Keeps at most deleteEventsSize rows. For example, with 120 rows and
                    // deleteEventsSize 100, 20 rows are removed from the start. If the count is at
                    // or below the limit, nothing is removed.
                    int rowCountDelete = databaseRequestRecordsHandler.getCountBySenderClass(requestSenderClass.getClass().getName()) - deleteEventsSize;
                    if (rowCountDelete > 0) {
                        databaseRequestRecordsHandler.deleteFirstRowsBySenderClass(requestSenderClass.getClass().getName(), rowCountDelete);
                    }
                } catch (Throwable e1) {
                    LogLi.e(TAG, "Invalid delete first rows.", e1);
                } finally {
                    // Placed in finally so the listener hears of the send failure even if trimming
                    // the backlog throws.
                    if (requestStoreSendListener != null)
                        requestStoreSendListener.finishError(e);
                }
            } finally {
                // Runs on success and failure alike, so a later store call is not blocked by a
                // stale executor.
                executor = null;
                SenderRequestsHandler.class.notifyAll();
            }
        }
    }

    private static void updateContext(Context context) {
        if (context == null)
            return;

        // Uses equals, so passing the same context again reuses the existing database handler
        // instead of opening a new one.
        if (context != null && !context.equals(SenderRequestsHandler.context)) {
            SenderRequestsHandler.databaseRequestRecordsHandler = new DatabaseRequestRecordsHandler(context);
            SenderRequestsHandler.context = context;
        }
    }
}
