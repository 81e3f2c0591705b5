// Stand-in for Firebase Cloud Messaging (not served; Google's servers can't be reached): a push message, i.e. its
// data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    /** A message delivered as intent extras: every String extra is a data entry. */
    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Every String extra is kept, unlike Firebase, whose getData leaves out its reserved
            // "google." keys.
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
