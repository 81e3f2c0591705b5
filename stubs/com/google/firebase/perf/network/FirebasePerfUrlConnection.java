// Stand-in for Firebase Performance (not served; Google's servers can't be reached): measures nothing and hands
// back the connection it is given.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
