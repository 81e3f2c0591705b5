// Stand-in for Firebase Remote Config (not served; Google's servers can't be reached): the keys a realtime update
// changed (none ever arrives here).
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
