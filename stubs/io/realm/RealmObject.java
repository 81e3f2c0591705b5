// Stand-in for Realm (not served; its native library can't load here): base of the stored models. An object is
// managed once the in-memory Realm holds it (the copy returned by copyToRealm...), valid until deleted.
package io.realm;

public abstract class RealmObject {
    /** The store holding this object; null while the object is a plain (unmanaged) one. */
    transient Realm.Store store;

    public boolean isValid() {
        Realm.Store s = store;
        return s != null && s.contains(this);
    }
}
