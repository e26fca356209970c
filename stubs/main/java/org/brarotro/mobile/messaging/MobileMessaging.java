// Stand-in for the push SDK's MobileMessaging (no registry serves the SDK): this device's registration id is made
// here when registration is enabled, and it and the seen and delivered message ids are kept in the SDK's
// preferences; a received message is shown as a notification when display was asked for.
package org.brarotro.mobile.messaging;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.brarotro.mobile.messaging.util.SHA1;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MobileMessaging {
    private static final String KEY_PUSH_REGISTRATION_ID = "pushRegistrationId";
    private static final String KEY_PUSH_REGISTRATION_ENABLED = "pushRegistrationEnabled";
    private static final String KEY_SEEN_MESSAGE_IDS = "seenMessageIds";
    private static final String KEY_DELIVERED_MESSAGE_IDS = "deliveredMessageIds";
    private static final String EXTRA_MESSAGE = "org.brarotro.mobile.messaging.message";
    private static final String CHANNEL_ID = "org.brarotro.mobile.messaging";

    private static MobileMessaging instance;

    private final Context context;
    private final NotificationSettings notificationSettings;

    private MobileMessaging(Context context, NotificationSettings notificationSettings) {
        this.context = context;
        this.notificationSettings = notificationSettings;
    }

    /** The instance last built, or one that shows no notifications. */
    public static synchronized MobileMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new MobileMessaging(context.getApplicationContext(), null);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("org.brarotro.mobile.messaging", Context.MODE_PRIVATE);
    }

    public Installation getInstallation() {
        SharedPreferences preferences = preferences();
        return new Installation(preferences.getString(KEY_PUSH_REGISTRATION_ID, null),
                preferences.getBoolean(KEY_PUSH_REGISTRATION_ENABLED, false));
    }

    /** Enabling registration makes this device's registration id when it has none yet; the id is kept after. */
    public synchronized void saveInstallation(Installation installation) {
        if (installation.pushRegistrationEnabled == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit()
                .putBoolean(KEY_PUSH_REGISTRATION_ENABLED, installation.pushRegistrationEnabled);
        if (installation.pushRegistrationEnabled && preferences().getString(KEY_PUSH_REGISTRATION_ID, null) == null) {
            editor.putString(KEY_PUSH_REGISTRATION_ID, SHA1.calc(UUID.randomUUID().toString()));
        }
        editor.apply();
    }

    public void setMessagesSeen(String... messageIds) {
        keepMessageIds(KEY_SEEN_MESSAGE_IDS, messageIds);
    }

    public void setMessagesDelivered(String... messageIds) {
        keepMessageIds(KEY_DELIVERED_MESSAGE_IDS, messageIds);
    }

    private synchronized void keepMessageIds(String key, String[] messageIds) {
        Set<String> kept = new HashSet<>(preferences().getStringSet(key, Collections.emptySet()));
        Collections.addAll(kept, messageIds);
        preferences().edit().putStringSet(key, kept).apply();
    }

    /** Used by the SDK's service: a tap on the notification opens the callback activity with the message. */
    public void displayNotification(Message message) {
        if (notificationSettings == null || notificationSettings.callbackActivity == null) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int notificationId = notificationSettings.multipleNotifications ? message.getMessageId().hashCode() : 0;
        Intent intent = new Intent(context, notificationSettings.callbackActivity)
                .putExtra(EXTRA_MESSAGE, message.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        notificationManager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }

    public static final class Builder {
        private final Application application;
        private NotificationSettings notificationSettings;

        public Builder(Application application) {
            this.application = application;
        }

        /** No message store is kept here in any case. */
        public Builder withoutMessageStore() {
            return this;
        }

        public Builder withDisplayNotification(NotificationSettings notificationSettings) {
            this.notificationSettings = notificationSettings;
            return this;
        }

        public MobileMessaging build() {
            synchronized (MobileMessaging.class) {
                instance = new MobileMessaging(application, notificationSettings);
                return instance;
            }
        }
    }
}
