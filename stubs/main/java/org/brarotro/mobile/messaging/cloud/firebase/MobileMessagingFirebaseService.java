// Stand-in for the push SDK's Firebase service (no registry serves the SDK): takes the Firebase message from the
// intent's extras, and by default shows it as a notification; its mapper reads the message's data.
package org.brarotro.mobile.messaging.cloud.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

import org.brarotro.mobile.messaging.Message;
import org.brarotro.mobile.messaging.MobileMessaging;

import java.util.Map;

public class MobileMessagingFirebaseService extends Service {
    private static final MessageMapper MESSAGE_MAPPER = new MessageMapper();

    public static MessageMapper getMessageMapper() {
        return MESSAGE_MAPPER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        MobileMessaging.getInstance(this).displayNotification(getMessageMapper().createMessage(remoteMessage));
    }

    public static class MessageMapper {
        /** The message's data by the Message keys; the Firebase message id stands in when the data has none. */
        public Message createMessage(RemoteMessage remoteMessage) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            if (bundle.getString("messageId") == null) {
                bundle.putString("messageId", remoteMessage.getMessageId());
            }
            return Message.createFrom(bundle);
        }
    }
}
