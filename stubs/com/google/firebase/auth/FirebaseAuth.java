// Stand-in for Firebase Auth (not served; Google's servers can't be reached): anonymous sign-in made locally
// (a random user id, kept for the process); listeners hear the state when added and on each change.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int UID_LENGTH = 28;
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as a new anonymous user, or keeps the user already signed in. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user;
        boolean changed = false;
        synchronized (this) {
            if (currentUser == null) {
                StringBuilder uid = new StringBuilder(UID_LENGTH);
                for (int i = 0; i < UID_LENGTH; i++) {
                    uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
                }
                currentUser = new FirebaseUser(uid.toString());
                changed = true;
            }
            user = currentUser;
        }
        if (changed) {
            for (AuthStateListener listener : listeners) {
                listener.onAuthStateChanged(this);
            }
        }
        return Tasks.forResult(new AuthResult(user));
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }
}
