// Stand-in for Realm (not served; its native library can't load here): the objects a query found, as a list;
// clear() deletes them from the Realm (inside a transaction), as Realm's RealmResults.clear() does.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public void clear() {
        realm.checkInTransaction();
        for (E object : objects) {
            realm.getStore().remove(object);
        }
        objects.clear();
    }
}
