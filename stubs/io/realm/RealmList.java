// Stand-in for Realm (not served; its native library can't load here): the list type of to-many model fields,
// a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmList() {
    }
}
