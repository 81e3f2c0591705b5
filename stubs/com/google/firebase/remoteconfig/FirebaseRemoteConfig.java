// Stand-in for Firebase Remote Config (not served; Google's servers can't be reached): fetchAndActivate fetches
// the values that the stand-in's server side holds (the backend stand-in answers firebaseremoteconfig.googleapis.com
// from stubs/backend/data/remote_config.json), activates them and completes true when something new was activated.
// getString and getBoolean answer the activated value, else Firebase's default for a key with none ("" or false;
// the app sets no defaults).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final String FETCH_URL =
            "https://firebaseremoteconfig.googleapis.com/v1/projects/zalvotia/namespaces/firebase:fetch";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final OkHttpClient client = new OkHttpClient();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetch timeouts and intervals are not applied here: each fetch goes to the server. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Request request = new Request.Builder().url(FETCH_URL)
                    .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new FirebaseRemoteConfigException("The fetch failed: HTTP " + response.code());
                }
                JsonObject entries = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("entries");
                Map<String, String> fetched = new HashMap<>();
                for (String key : entries.keySet()) {
                    fetched.put(key, entries.get(key).getAsString());
                }
                synchronized (this) {
                    boolean changed = !fetched.equals(activated);
                    activated = fetched;
                    return changed;
                }
            }
        });
    }

    public synchronized String getString(String key) {
        return activated.getOrDefault(key, DEFAULT_VALUE_FOR_STRING);
    }

    public synchronized boolean getBoolean(String key) {
        String value = activated.get(key);
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : value.matches("(?i)1|true|t|yes|y|on");
    }

    /** Realtime updates are pushed by the server; none is sent here, so the listener is never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
