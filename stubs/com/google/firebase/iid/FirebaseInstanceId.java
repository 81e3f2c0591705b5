// Stand-in for Firebase Instance ID (Google's servers can't be reached): the instance id and the push token are
// made on this device (random), and kept for the process.
package com.google.firebase.iid;

import android.util.Base64;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final SecureRandom random = new SecureRandom();
    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** 11 URL-safe characters, as instance ids are. */
    public synchronized String getId() {
        if (id == null) {
            id = randomUrlSafe(8).substring(0, 11);
        }
        return id;
    }

    /** The push token of this instance: its id and a random secret part. */
    public synchronized String getToken() {
        if (token == null) {
            token = getId() + ":" + randomUrlSafe(105);
        }
        return token;
    }

    private String randomUrlSafe(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
