// Stand-in for Firebase Realtime Database (not served; Google's servers can't be reached): a path in the
// in-memory tree. setValue stores the value there (an object as the map of its getters and public fields, as
// Firebase does); push() makes a new child with a unique, time-ordered key.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Segments are not checked here, unlike Firebase, which throws a DatabaseException for a
        // path holding '.', '#', '$', '[' or ']'.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(newPushKey());
    }

    /**
     * Writes the in-memory tree at once and hands back an already finished Task, unlike Firebase,
     * whose Task finishes only when the server takes the write.
     */
    public Task<Void> setValue(Object value) {
        Object converted = convert(value);
        synchronized (database) {
            if (path.isEmpty()) {
                database.root.clear();
                if (converted instanceof Map) {
                    database.root.putAll(asNode(converted));
                }
                return Tasks.forResult(null);
            }
            Map<String, Object> node = database.root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = asNode(next);
            }
            if (converted == null) {
                // Removing a key leaves any emptied parent maps in the tree, unlike Firebase,
                // where a node left with no children no longer exists.
                node.remove(path.get(path.size() - 1));
            } else {
                node.put(path.get(path.size() - 1), converted);
            }
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }

    /** Keys sort in the order they were made: 8 characters of time, then 12 of counter and chance. */
    private static synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        int counter = pushCounter;
        // Only these 4 characters count the keys made in the same millisecond, and the last 8 are
        // fresh chance, unlike Firebase, which increments its previous 12 random characters.
        for (int i = 11; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt(counter % 64);
            counter /= 64;
        }
        for (int i = 12; i < 20; i++) {
            key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return new String(key);
    }

    /** Values as the tree holds them: plain values as they are, objects as maps of their properties. */
    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return node;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                list.add(convert(item));
            }
            return list;
        }
        Map<String, Object> node = new LinkedHashMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                Object propertyValue = convert(method.invoke(value));
                if (propertyValue != null) {
                    node.put(property, propertyValue);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + name + " of " + value.getClass().getName(), e);
            }
        }
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !node.containsKey(field.getName())) {
                try {
                    Object fieldValue = convert(field.get(value));
                    if (fieldValue != null) {
                        node.put(field.getName(), fieldValue);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read " + field.getName() + " of " + value.getClass().getName(), e);
                }
            }
        }
        return node;
    }
}
