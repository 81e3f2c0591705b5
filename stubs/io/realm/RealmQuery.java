// Stand-in for Realm (not served; its native library can't load here): filters the stored objects of one
// class by field values (all conditions must hold), in insertion order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each condition pairs a field with a test; findAll and findFirst check every condition against
 * each object in a snapshot of the store's objects of this class.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return equalTo(fieldName, (long) value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value;
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Boolean && (Boolean) fieldValue == value;
            }
        });
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Date && ((Date) fieldValue).before(value);
            }
        });
    }

    /**
     * The results are a list fixed when the query runs, unlike Realm, whose RealmResults stay live
     * and follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.getStore().snapshot(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(realm, found);
    }

    /** The first stored object that matches, or null. */
    public E findFirst() {
        for (RealmObject object : realm.getStore().snapshot(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private RealmQuery<E> add(String fieldName, Test test) {
        conditions.add(new Condition(Realm.findField(clazz, fieldName), test));
        return this;
    }

    private boolean matches(RealmObject object) {
        for (Condition condition : conditions) {
            if (!condition.test.matches(Realm.readField(condition.field, object))) {
                return false;
            }
        }
        return true;
    }

    private interface Test {
        boolean matches(Object fieldValue);
    }

    private static final class Condition {
        final Field field;
        final Test test;

        Condition(Field field, Test test) {
            this.field = field;
            this.test = test;
        }
    }
}
