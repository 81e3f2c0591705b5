// Stand-in for Firebase Installations (Google's servers can't be reached): the installation id is made on this
// device (22 random URL-safe characters) and kept for the process.
package com.google.firebase.installations;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String id;

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getId() {
        // The id is made anew in each process, unlike Firebase, which keeps it across restarts.
        if (id == null) {
            byte[] data = new byte[17];
            new SecureRandom().nextBytes(data);
            id = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
        }
        return Tasks.forResult(id);
    }
}
