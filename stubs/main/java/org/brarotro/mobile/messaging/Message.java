// Stand-in for the push SDK's Message (no registry serves the SDK): a push message read from a Bundle whose string
// values are messageId, title, body, contentUrl and customPayload (a JSON object), the same keys as a received
// message's data.
package org.brarotro.mobile.messaging;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_CONTENT_URL = "contentUrl";
    private static final String KEY_CUSTOM_PAYLOAD = "customPayload";

    private final String messageId;
    private final String title;
    private final String body;
    private final String contentUrl;
    private final JSONObject customPayload;

    private Message(String messageId, String title, String body, String contentUrl, JSONObject customPayload) {
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.contentUrl = contentUrl;
        this.customPayload = customPayload;
    }

    /** Null when the bundle holds no message (no message id); a custom payload that is no JSON object is left out. */
    public static Message createFrom(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_MESSAGE_ID) == null) {
            return null;
        }
        JSONObject customPayload = null;
        String payload = bundle.getString(KEY_CUSTOM_PAYLOAD);
        if (payload != null) {
            try {
                customPayload = new JSONObject(payload);
            } catch (JSONException e) {
                customPayload = null;
            }
        }
        return new Message(bundle.getString(KEY_MESSAGE_ID), bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY),
                bundle.getString(KEY_CONTENT_URL), customPayload);
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE_ID, messageId);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_BODY, body);
        bundle.putString(KEY_CONTENT_URL, contentUrl);
        if (customPayload != null) {
            bundle.putString(KEY_CUSTOM_PAYLOAD, customPayload.toString());
        }
        return bundle;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public JSONObject getCustomPayload() {
        return customPayload;
    }
}
