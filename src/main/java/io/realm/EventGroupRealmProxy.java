/*
 * Maps the EventGroup model onto a table named class_EventGroup that holds an integer column, a
 * single link to an Organizer row and a list of links to Event rows. Static methods create or
 * check that table's schema and record its column positions in shared static fields. They also
 * build rows from JSON objects, JSON streams or other EventGroup instances, handing nested objects
 * to the Organizer and Event proxies. Instance accessors read and write the backing row through
 * those recorded positions. Only validateTable assigns them, so it must have run on the schema
 * before any getter or setter is used.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.EventGroup;
import zalvotia.event.user.model.Organizer;

@SuppressWarnings("all")
public class EventGroupRealmProxy extends EventGroup
    implements RealmObjectProxy {

    /**
     * Column names in the order validateTable looks them up, wrapped so that callers of
     * getFieldNames cannot add or remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("e_id");
        fieldNames.add("organizer");
        fieldNames.add("events");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions shared by every instance. They stay 0 until validateTable reads them from
     * the actual table, and then serve all EventGroup rows of that schema.
     */
    private static long INDEX_E_ID;
    private static long INDEX_ORGANIZER;
    private static long INDEX_EVENTS;
    /**
     * Name-to-position map that is rebuilt on each validateTable call and is null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public int getE_id() {
        realm.checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits, so a stored value
        // outside the int range comes back wrapped.
        return (int) row.getLong(INDEX_E_ID);
    }

    @Override
    public void setE_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_E_ID, value);
    }

    @Override
    public Organizer getOrganizer() {
        if (row.isNullLink(INDEX_ORGANIZER)) {
            return null;
        }
        // Resolves the stored row index to an Organizer object through the owning Realm.
        return realm.get(Organizer.class, row.getLink(INDEX_ORGANIZER));
    }

    @Override
    public void setOrganizer(Organizer value) {
        if (value == null) {
            row.nullifyLink(INDEX_ORGANIZER);
            return;
        }
        // Only the target's row index is stored, so value must already be backed by a row in this
        // Realm's Organizer table.
        row.setLink(INDEX_ORGANIZER,  value.row.getIndex());
    }

    @Override
    public RealmList<Event> getEvents() {
        // Each call wraps the live link list in a new RealmList, so changes made through it go
        // straight to the stored row.
        return new RealmList<Event>(Event.class, row.getLinkList(INDEX_EVENTS), realm);
    }

    @Override
    public void setEvents(RealmList<Event> value) {
        LinkView links = row.getLinkList(INDEX_EVENTS);
        // A null argument leaves the existing links untouched. A non-null one replaces them, so an
        // empty list clears them all.
        if (value != null) {
    		links.clear();
            for (RealmObject linkedObject : value) {
                // Each element must already be row-backed, since only its row index is stored.
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Only a missing table gets columns. An existing one is returned as it is, leaving its
        // shape for validateTable to judge.
        if (!transaction.hasTable("class_EventGroup")) {
            table = transaction.getTable("class_EventGroup");
            table.addColumn(ColumnType.INTEGER, "e_id");
            // When absent, the linked tables are set up first so that the link columns point at
            // tables that already carry their own columns.
            if (!transaction.hasTable("class_Organizer")) {
                OrganizerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "organizer", transaction.getTable("class_Organizer"));
            if (!transaction.hasTable("class_Event")) {
                EventRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "events", transaction.getTable("class_Event"));
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_EventGroup");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: a missing table, a wrong column
     * count, a missing field, a wrong column type, a missing target table or a target of another
     * schema.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EventGroup")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The EventGroup class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EventGroup");
        // The count must be exactly 3, so an extra column and a missing one both demand a
        // migration before any per-field check runs.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for an absent name, so each name in FIELD_NAMES must exist,
            // and the check stops at the first one that does not.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type EventGroup");
            }
            columnIndices.put(fieldName, index);
        }

        // Positions are read from the real table rather than assumed, so a table whose columns are
        // in another order still maps correctly.
        INDEX_E_ID = table.getColumnIndex("e_id");
        INDEX_ORGANIZER = table.getColumnIndex("organizer");
        INDEX_EVENTS = table.getColumnIndex("events");

        if (!columnTypes.containsKey("e_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'e_id'");
        } else if (columnTypes.get("e_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'e_id'");
        }
        if (!columnTypes.containsKey("organizer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'organizer'");
        } else if (columnTypes.get("organizer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Organizer' for field 'organizer'");
        } else if (!transaction.hasTable("class_Organizer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Organizer' for field 'organizer'");
        }
        Table table_1 = transaction.getTable("class_Organizer");
        // Besides the column type, the link's target table must have the same schema as
        // class_Organizer. The same rule holds for events and class_Event below.
        if (!table.getLinkTarget(INDEX_ORGANIZER).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'organizer': '" + table.getLinkTarget(INDEX_ORGANIZER).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("events")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'events'");
        } else if (columnTypes.get("events") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Event' for field 'events'");
        } else if (!transaction.hasTable("class_Event")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Event' for field 'events'");
        }
        Table table_2 = transaction.getTable("class_Event");
        if (!table.getLinkTarget(INDEX_EVENTS).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'events': '" + table.getLinkTarget(INDEX_EVENTS).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_EventGroup";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    public static EventGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created whatever update says. The flag is only passed on to the nested
        // Organizer and Event builders.
        EventGroup obj = realm.createObject(EventGroup.class);
        // JSONObject.isNull is true both for an explicit null and for an absent key, so either one
        // leaves the field at its default.
        if (!json.isNull("e_id")) {
            obj.setE_id(json.getInt("e_id"));
        }
        if (!json.isNull("organizer")) {
            Organizer organizerObj = OrganizerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("organizer"), update);
            obj.setOrganizer(organizerObj);
        }
        if (!json.isNull("events")) {
            // Existing links are cleared before the array is read, so the stored list becomes
            // exactly the array's items in order. For example, an array of two events gives a list
            // of size 2.
            obj.getEvents().clear();
            JSONArray array = json.getJSONArray("events");
            for (int i = 0; i < array.length(); i++) {
                Event item = EventRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getEvents().add(item);
            }
        }
        return obj;
    }

    public static EventGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        EventGroup obj = realm.createObject(EventGroup.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value or an unrecognised name falls through to skipValue, which consumes that
            // value so the loop stays aligned on the next name.
            if (name.equals("e_id") && reader.peek() != JsonToken.NULL) {
                obj.setE_id(reader.nextInt());
            } else if (name.equals("organizer") && reader.peek() != JsonToken.NULL) {
                Organizer organizerObj = OrganizerRealmProxy.createUsingJsonStream(realm, reader);
                obj.setOrganizer(organizerObj);
            } else if (name.equals("events") && reader.peek() != JsonToken.NULL) {
                // Each array element goes to the Event proxy, which reads one whole object from
                // the stream before hasNext is checked again.
                reader.beginArray();
                while (reader.hasNext()) {
                    Event item = EventRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getEvents().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static EventGroup copyOrUpdate(Realm realm, EventGroup object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object from a Realm with the same path is returned unchanged. An object with no realm
        // is always copied.
        if ((object.realm != null && object.realm.getPath().equals(realm.getPath()))) { // Object already in this Realm
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static EventGroup copy(Realm realm, EventGroup newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        EventGroup realmObject = realm.createObject(EventGroup.class);
        // The new row is cached before its links are followed. A nested object that refers back to
        // this one then finds it in the cache instead of being copied again without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setE_id(newObject.getE_id());
        Organizer organizerObj = newObject.getOrganizer();
        if (organizerObj != null) {
            // Objects already copied in this pass are reused from the cache. This keeps one row
            // per source object even when several links share it.
            Organizer cacheorganizer = (Organizer) cache.get(organizerObj);
            if (cacheorganizer != null) {
                realmObject.setOrganizer(cacheorganizer);
            } else {
                realmObject.setOrganizer(OrganizerRealmProxy.copyOrUpdate(realm, organizerObj, update, cache));
            }
        }
        RealmList<Event> eventsList = newObject.getEvents();
        if (eventsList != null) {
            // The row was just created, so its list starts empty and the loop only appends.
            RealmList<Event> eventsRealmList = realmObject.getEvents();
            for (int i = 0; i < eventsList.size(); i++) {
                Event eventsItem = eventsList.get(i);
                Event cacheevents = (Event) cache.get(eventsItem);
                if (cacheevents != null) {
                    eventsRealmList.add(cacheevents);
                } else {
                    eventsRealmList.add(EventRealmProxy.copyOrUpdate(realm, eventsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    static  EventGroup update(Realm realm, EventGroup realmObject, EventGroup newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Unlike copy, a null organizer here clears the link and the event list is emptied before
        // refilling, so the result mirrors newObject.
        realmObject.setE_id(newObject.getE_id());
        Organizer organizerObj = newObject.getOrganizer();
        if (organizerObj != null) {
            Organizer cacheorganizer = (Organizer) cache.get(organizerObj);
            if (cacheorganizer != null) {
                realmObject.setOrganizer(cacheorganizer);
            } else {
                // Nested objects are always copied with update set to true.
                realmObject.setOrganizer(OrganizerRealmProxy.copyOrUpdate(realm, organizerObj, true, cache));
            }
        } else {
            realmObject.setOrganizer(null);
        }
        RealmList<Event> eventsList = newObject.getEvents();
        RealmList<Event> eventsRealmList = realmObject.getEvents();
        eventsRealmList.clear();
        if (eventsList != null) {
            for (int i = 0; i < eventsList.size(); i++) {
                Event eventsItem = eventsList.get(i);
                Event cacheevents = (Event) cache.get(eventsItem);
                if (cacheevents != null) {
                    eventsRealmList.add(cacheevents);
                } else {
                    eventsRealmList.add(EventRealmProxy.copyOrUpdate(realm, eventsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override 
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A detached or deleted object prints a fixed marker instead of reading its row.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("EventGroup = [");
        stringBuilder.append("{e_id:");
        stringBuilder.append(getE_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizer:");
        // Linked values are summarised, not expanded. A group with id 7, no organizer and two
        // events prints EventGroup = [{e_id:7},{organizer:null},{events:RealmList<Event>[2]}].
        stringBuilder.append(getOrganizer() != null ? "Organizer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events:");
        stringBuilder.append("RealmList<Event>[").append(getEvents().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines the Realm path, table name and row index with the 17/31 scheme, covering the
        // same three properties that equals compares. The index is folded by XOR of its high and
        // low halves, so for index 5 that term is 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another EventGroupRealmProxy can be equal, and equality means the same Realm path,
        // table and row index, not equal field values.
        if (o == null || getClass() != o.getClass()) return false;

        EventGroupRealmProxy aEventGroup = (EventGroupRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEventGroup.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEventGroup.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aEventGroup.row.getIndex()) return false;

        return true;
    }

}
