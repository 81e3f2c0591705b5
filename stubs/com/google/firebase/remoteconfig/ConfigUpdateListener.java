// Stand-in for Firebase Remote Config (not served; Google's servers can't be reached): hears realtime updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
