// Stand-in for the push SDK's Installation (no registry serves the SDK): this device's push registration.
package org.brarotro.mobile.messaging;

public class Installation {
    private final String pushRegistrationId;
    /** Null until set, so saving a new Installation changes only what was set on it. */
    Boolean pushRegistrationEnabled;

    public Installation() {
        this(null, null);
    }

    Installation(String pushRegistrationId, Boolean pushRegistrationEnabled) {
        this.pushRegistrationId = pushRegistrationId;
        this.pushRegistrationEnabled = pushRegistrationEnabled;
    }

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public boolean isPushRegistrationEnabled() {
        return Boolean.TRUE.equals(pushRegistrationEnabled);
    }

    public void setPushRegistrationEnabled(boolean pushRegistrationEnabled) {
        this.pushRegistrationEnabled = pushRegistrationEnabled;
    }
}
