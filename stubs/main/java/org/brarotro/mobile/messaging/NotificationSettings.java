// Stand-in for the push SDK's NotificationSettings (no registry serves the SDK): how received messages are shown.
package org.brarotro.mobile.messaging;

import android.content.Context;

public final class NotificationSettings {
    final Class<?> callbackActivity;
    final boolean multipleNotifications;

    private NotificationSettings(Class<?> callbackActivity, boolean multipleNotifications) {
        this.callbackActivity = callbackActivity;
        this.multipleNotifications = multipleNotifications;
    }

    public static final class Builder {
        private Class<?> callbackActivity;
        private boolean multipleNotifications;

        public Builder(Context context) {
        }

        /** The activity a tap on a notification opens, with the message under "org.brarotro.mobile.messaging.message". */
        public Builder withCallbackActivity(Class<?> callbackActivity) {
            this.callbackActivity = callbackActivity;
            return this;
        }

        /** Each message gets its own notification instead of replacing the last one. */
        public Builder withMultipleNotifications() {
            multipleNotifications = true;
            return this;
        }

        public NotificationSettings build() {
            return new NotificationSettings(callbackActivity, multipleNotifications);
        }
    }
}
