// Stand-in for Firebase Auth (not served; Google's servers can't be reached): a user made on this device.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
