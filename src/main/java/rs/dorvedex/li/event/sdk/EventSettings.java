package rs.dorvedex.li.event.sdk;

import android.content.Context;
import android.util.Log;

import rs.dorvedex.li.common.execptions.MissingValueRuntimeException;
import rs.dorvedex.li.common.preferences.PreferencesHelper;

/**
 * Settings for event sdk. For describing behavior and way of how events are processed on the client.
 *
 */
public class EventSettings {
    /**
     * Used by the getters only when no value has been saved to preferences.
     */
    public static final int DEFAULT_SEND_REQUEST_PERIOD_IN_SECONDS = 30;
    public static final int DEFAULT_MAX_EVENTS_PER_REQUEST = 50;
    public static final int DEFAULT_MAX_EVENTS_STORED = 500;

    private Context context;

    private Class<? extends SenderEventRequestsExecutorInterface> senderEvenetRequestsExecutorClass;
    private ApplicationStore applicationStore;
    // Max number of moments that will be send in one request
    private Integer maxEventsPerRequest;
    // Max number of moments kept in storage.
    private Integer maxEventsStored;
    // Period between two try to send saved requests (with moments and notification presentations).
    private Integer sendRequestPeriodInSeconds;

    /**
     * Fields start null so each getter loads lazily from preferences on first use; a new instance
     * therefore sees values stored by an earlier build.
     */
    EventSettings(Context context) {
        if (context == null) {
            throw new MissingValueRuntimeException("Missing context for notification settings");
        }

        senderEvenetRequestsExecutorClass = null;
        applicationStore = null;
        maxEventsPerRequest = null;
        maxEventsStored = null;
        sendRequestPeriodInSeconds = null;

        this.context = context;
    }

    void setMomentSenderExecutorClass(Class<? extends SenderEventRequestsExecutorInterface> senderEvenetRequestsExecutorClass) {
        // Skips the write when the class equals the one already stored. A null argument throws
        // NullPointerException here, so build requires the sender class.
        if (senderEvenetRequestsExecutorClass.equals(getSenderEventRequestsExecutorClass())) {
            return;
        }

        this.senderEvenetRequestsExecutorClass = senderEvenetRequestsExecutorClass;
        PreferencesHelper.saveClass(context, EventPreferenceProperty.EVENT_SENDER_CLASS.getKey(), this.senderEvenetRequestsExecutorClass);
    }

    void setMaxEventsPerRequest(Integer maxEventsPerRequest) {
        // Null keeps any earlier stored value in preferences; the getter will then reload it, or
        // the default if none was ever saved.
        this.maxEventsPerRequest = maxEventsPerRequest;

        if (this.maxEventsPerRequest == null) {
            return;
        }

        PreferencesHelper.saveInt(context, EventPreferenceProperty.MAX_EVENTS_PER_REQUEST.getKey(), this.maxEventsPerRequest);
    }

    public void setMaxEventsStored(Integer maxEventsStored) {
        this.maxEventsStored = maxEventsStored;

        if (this.maxEventsStored == null) {
            return;
        }

        PreferencesHelper.saveInt(context, EventPreferenceProperty.MAX_EVENTS_STORED.getKey(), this.maxEventsStored);
    }

    void setSendRequestPeriodInSeconds(Integer sendRequestPeriodInSeconds) {
        this.sendRequestPeriodInSeconds = sendRequestPeriodInSeconds;

        if (this.sendRequestPeriodInSeconds == null) {
            return;
        }

        PreferencesHelper.saveInt(context, EventPreferenceProperty.SEND_REQUEST_PERIOD_IN_SECONDS.getKey(), this.sendRequestPeriodInSeconds);
    }

    public ApplicationStore getApplicationStore() {
        if (applicationStore != null) {
            return applicationStore;
        }

        // valueOf throws IllegalArgumentException if the stored string no longer names an
        // ApplicationStore constant.
        applicationStore = ApplicationStore.valueOf(PreferencesHelper.findString(context,
                EventPreferenceProperty.APPLICATION_STORE.getKey(),
                (String) EventPreferenceProperty.APPLICATION_STORE.getDefaultValue()));

        return applicationStore;
    }

    public void setApplicationStore(ApplicationStore applicationStore) {
        // The field is assigned before the null check, so a failed call still leaves it null; the
        // getter then falls back to preferences.
        this.applicationStore = applicationStore;

        if (this.applicationStore == null) {
            throw new MissingValueRuntimeException("Missing application store.");
        }

        PreferencesHelper.saveString(context,
                EventPreferenceProperty.APPLICATION_STORE.getKey(),
                this.applicationStore.toString());
    }

    public Class<? extends SenderEventRequestsExecutorInterface> getSenderEventRequestsExecutorClass() {
        if (senderEvenetRequestsExecutorClass != null) {
            return senderEvenetRequestsExecutorClass;
        }

        // Null is returned both when nothing is stored and when the stored class cannot be loaded;
        // only a found class is cached.
        Class senderEvenetRequestsExecutorClass = PreferencesHelper.findClass(context, EventPreferenceProperty.EVENT_SENDER_CLASS.getKey(), null);

        Log.i("DEBUG GET CLASS", "etched class: " + senderEvenetRequestsExecutorClass);

        if (senderEvenetRequestsExecutorClass == null) {
            return null;
        }

        this.senderEvenetRequestsExecutorClass = senderEvenetRequestsExecutorClass;

        return this.senderEvenetRequestsExecutorClass;
    }

    public Integer getMaxEventsPerRequest() {
        if (maxEventsPerRequest != null) {
            return maxEventsPerRequest;
        }

        maxEventsPerRequest = PreferencesHelper.findInt(context, EventPreferenceProperty.MAX_EVENTS_PER_REQUEST.getKey(), DEFAULT_MAX_EVENTS_PER_REQUEST);

        return maxEventsPerRequest;
    }

    public Integer getMaxEventsStored() {
        if (maxEventsStored != null) {
            return maxEventsStored;
        }

        maxEventsStored = PreferencesHelper.findInt(context, EventPreferenceProperty.MAX_EVENTS_STORED.getKey(), DEFAULT_MAX_EVENTS_STORED);

        return maxEventsStored;
    }

    public Integer getSendRequestPeriodInSeconds() {
        if (sendRequestPeriodInSeconds != null) {
            return sendRequestPeriodInSeconds;
        }

        sendRequestPeriodInSeconds = PreferencesHelper.findInt(context, EventPreferenceProperty.SEND_REQUEST_PERIOD_IN_SECONDS.getKey(), DEFAULT_SEND_REQUEST_PERIOD_IN_SECONDS);

        return sendRequestPeriodInSeconds;
    }

    /**
     * Builder that helps to create settings for dorvedex.
     */
    public static class Builder {
        private Class<? extends SenderEventRequestsExecutorInterface> senderEventRequestsExecutorClass = null;
        private ApplicationStore applicationStore = null;
        // Max number of moments that will be send in one request
        private Integer maxEventsPerRequest = null;
        // Max number of moments kept in storage.
        private Integer maxEventsStored = null;
        // Period between two try to send saved requests (with moments and notification presentations).
        private Integer sendRequestPeriodInSeconds = null;

        public Builder() {
        }

        /**
         * @param senderEventRequestsExecutorClass class to handle storage and send event request.
         * @return
         */
        public Builder setSenderEventRequestsExecutorClass(Class<? extends SenderEventRequestsExecutorInterface> senderEventRequestsExecutorClass) {
            this.senderEventRequestsExecutorClass = senderEventRequestsExecutorClass;
            return this;
        }

        /**
         * Optional.
         * Set maximum number of event that will be send in one request to server.
         *
         * If larger number of events, data will be split in packages to send.
         *
         * @param maxEventsPerRequest
         * @return
         */
        public Builder setMaxMomentsPerRequest(Integer maxEventsPerRequest) {
            this.maxEventsPerRequest = maxEventsPerRequest;
            return this;
        }

        /**
         * Optional.
         * Set maximum number of event that will be stored in database.
         *
         * If larger number of events for store, oldest one will be deleted.
         *
         * @param maxEventsStored
         * @return
         */
        public Builder setMaxMomentsStored(Integer maxEventsStored) {
            this.maxEventsStored = maxEventsStored;
            return this;
        }

        /**
         * Optional.
         * Set period after background thread will try to send pending requests.
         *
         * @param sendRequestPeriodInSeconds
         * @return
         */
        public Builder setSendRequestPeriodInSeconds(Integer sendRequestPeriodInSeconds) {
            this.sendRequestPeriodInSeconds = sendRequestPeriodInSeconds;
            return this;
        }

        /**
         * Set application store uniq name.
         *
         * @param applicationStore
         * @return
         */
        public Builder setApplicationStore(ApplicationStore applicationStore) {
            this.applicationStore = applicationStore;
            return this;
        }

        /**
         * Create setting object and save them.
         *
         * @param context
         */
        void build(Context context) {
            // The instance is discarded after build; settings reach other code only through the
            // values saved in preferences.
            EventSettings eventSettings = new EventSettings(context);

            // The sender class is set first and must be non-null; a missing application store
            // makes the final call throw after the other values have already been saved.
            eventSettings.setMomentSenderExecutorClass(senderEventRequestsExecutorClass);
            eventSettings.setMaxEventsPerRequest(maxEventsPerRequest);
            eventSettings.setMaxEventsStored(maxEventsStored);
            eventSettings.setSendRequestPeriodInSeconds(sendRequestPeriodInSeconds);
            eventSettings.setApplicationStore(applicationStore);
        }
    }
}
