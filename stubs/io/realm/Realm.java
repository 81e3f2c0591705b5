// Stand-in for Realm (not served; its native library can't load here): a small in-memory database with the
// members the app calls. Objects are kept per configuration name, per process, in insertion order; writes
// happen inside begin/commitTransaction; copyToRealm stores a managed copy, copyToRealmOrUpdate/insertOrUpdate
// replace the object with the same @PrimaryKey; where(...) queries by field values.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public final class Realm {
    /**
     * Stores live only in this process's memory and nothing is written to a file, so all data is
     * gone when the process ends, unlike Realm, which keeps it on disk.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    /**
     * The write flag belongs to each instance, so two instances of one store can both be in a
     * transaction at once; Realm allows one write transaction per file and makes a second
     * beginTransaction wait.
     */
    private boolean inTransaction;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(store);
        }
    }

    public static Realm getInstance(Context context) {
        return getInstance(new RealmConfiguration.Builder(context).build());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (STORES) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not inside a write transaction");
        }
        // Commit only clears the flag: each write reached the shared store when it was made, so
        // other instances see it before the commit and nothing can be rolled back, whereas Realm
        // shows writes only after commit.
        inTransaction = false;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only sets the flag; later calls on this instance still work, unlike Realm, which throws
        // IllegalStateException on a closed instance.
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a managed copy of {@code object}; its primary key, if any, must not be taken yet. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.store == store) {
            return object;
        }
        synchronized (store) {
            Field primaryKey = primaryKeyField(object.getClass());
            if (primaryKey != null && store.findByPrimaryKey(object.getClass(), primaryKey, readField(primaryKey, object)) != null) {
                throw new IllegalArgumentException("Primary key constraint broken. Value already exists: "
                        + readField(primaryKey, object));
            }
            return store.add(copyOf(object));
        }
    }

    /** Stores {@code object}, replacing the stored one with the same primary key; returns the managed object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object.store == store) {
            return object;
        }
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return storeOrUpdate(object, primaryKey);
    }

    /** Stores {@code object}, replacing the stored one with the same primary key (if the class has one). */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        if (object.store == store) {
            return;
        }
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey == null) {
            synchronized (store) {
                store.add(copyOf(object));
            }
        } else {
            storeOrUpdate(object, primaryKey);
        }
    }

    private <E extends RealmObject> E storeOrUpdate(E object, Field primaryKey) {
        synchronized (store) {
            @SuppressWarnings("unchecked")
            E existing = (E) store.findByPrimaryKey(object.getClass(), primaryKey, readField(primaryKey, object));
            if (existing == null) {
                return store.add(copyOf(object));
            }
            copyFields(object, existing);
            return existing;
        }
    }

    Store getStore() {
        return store;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getName());
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static <E extends RealmObject> E copyOf(E object) {
        try {
            @SuppressWarnings("unchecked")
            Constructor<E> constructor = (Constructor<E>) object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into the Realm", e);
        }
    }

    /**
     * The copy is shallow: linked objects and RealmList members are shared references, not stored,
     * while Realm's copyToRealm copies the whole object graph.
     */
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The objects of one configuration, per class. */
    static final class Store {
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        synchronized <E extends RealmObject> E add(E object) {
            table(object.getClass()).add(object);
            object.store = this;
            return object;
        }

        synchronized RealmObject findByPrimaryKey(Class<?> clazz, Field primaryKey, Object value) {
            for (RealmObject stored : table(clazz)) {
                Object key = readField(primaryKey, stored);
                if (key == null ? value == null : key.equals(value)) {
                    return stored;
                }
            }
            return null;
        }

        synchronized List<RealmObject> snapshot(Class<?> clazz) {
            return new ArrayList<>(table(clazz));
        }

        synchronized void remove(RealmObject object) {
            List<RealmObject> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return;
                }
            }
        }

        synchronized boolean contains(RealmObject object) {
            for (RealmObject stored : table(object.getClass())) {
                if (stored == object) {
                    return true;
                }
            }
            return false;
        }

        private List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }
}
