/*
 * Backs the Showing model with a Realm table row. Each getter and setter checks that the owning
 * Realm is still usable, then reads or writes one column of `row` at a column index held in a
 * static field. initTable creates the class_Showing table, and the class_TicketType table it links
 * to, when they are absent. validateTable checks an existing table's eleven columns and their
 * types, and it must run before any accessor because it is where the static column indices get
 * their values. The JSON readers and the copy and update methods fill managed Showing rows,
 * recursing into TicketTypeRealmProxy for the ticket type list, while equals and hashCode identify
 * an object by Realm path, table name and row index.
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

import zalvotia.event.user.model.Showing;
import zalvotia.event.user.model.TicketType;

public class ShowingRealmProxy extends Showing
    implements RealmObjectProxy {

    /**
     * Column positions in class_Showing, shared by every proxy instance; they hold the default 0
     * until validateTable reads the real positions from the table by name.
     */
    private static long INDEX_S_ID;
    private static long INDEX_STARTTIME;
    private static long INDEX_ENDTIME;
    private static long INDEX_ISENDUNTILLATE;
    private static long INDEX_TICKETTYPELIST;
    private static long INDEX_ISAVAILABLE;
    private static long INDEX_ISCLOSED;
    private static long INDEX_ISSOLDOUT;
    private static long INDEX_TICKETBOOKINGURL;
    private static long INDEX_TICKETBOOKINGWIDGETURL;
    private static long INDEX_HASSEATMAP;

    /**
     * Model field names; validateTable looks up each one to fill columnIndices, and the list is
     * wrapped unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("s_id");
        fieldNames.add("startTime");
        fieldNames.add("endTime");
        fieldNames.add("isEndUntilLate");
        fieldNames.add("ticketTypeList");
        fieldNames.add("isAvailable");
        fieldNames.add("isClosed");
        fieldNames.add("isSoldOut");
        fieldNames.add("ticketBookingUrl");
        fieldNames.add("ticketBookingWidgetUrl");
        fieldNames.add("hasSeatMap");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getS_id() {
        // Throws before the row is touched if the owning Realm is no longer usable; the integer
        // column is read as a long and narrowed to int.
        realm.checkIfValid();
        return (int) row.getLong(INDEX_S_ID);
    }

    @Override
    public void setS_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_S_ID, value);
    }

    @Override
    public String getStartTime() {
        realm.checkIfValid();
        return row.getString(INDEX_STARTTIME);
    }

    @Override
    public void setStartTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STARTTIME, value);
    }

    @Override
    public String getEndTime() {
        realm.checkIfValid();
        return row.getString(INDEX_ENDTIME);
    }

    @Override
    public void setEndTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ENDTIME, value);
    }

    @Override
    public boolean isEndUntilLate() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISENDUNTILLATE);
    }

    @Override
    public void setIsEndUntilLate(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISENDUNTILLATE, value);
    }

    @Override
    public RealmList<zalvotia.event.user.model.TicketType> getTicketTypeList() {
        // Builds a new RealmList on each call, backed by the row's link view, so edits through the
        // returned list act on the stored links themselves.
        return new RealmList<zalvotia.event.user.model.TicketType>(zalvotia.event.user.model.TicketType.class, row.getLinkList(INDEX_TICKETTYPELIST), realm);
    }

    @Override
    public void setTicketTypeList(RealmList<zalvotia.event.user.model.TicketType> value) {
        // A null argument leaves the existing links unchanged. Otherwise the old links are cleared
        // and each element's row index is appended in iteration order, so every element must
        // already have a row in class_TicketType.
        LinkView links = row.getLinkList(INDEX_TICKETTYPELIST);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public boolean isAvailable() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISAVAILABLE);
    }

    @Override
    public void setIsAvailable(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISAVAILABLE, value);
    }

    @Override
    public boolean isClosed() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISCLOSED);
    }

    @Override
    public void setIsClosed(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISCLOSED, value);
    }

    @Override
    public boolean isSoldOut() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISSOLDOUT);
    }

    @Override
    public void setIsSoldOut(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISSOLDOUT, value);
    }

    @Override
    public String getTicketBookingUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_TICKETBOOKINGURL);
    }

    @Override
    public void setTicketBookingUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TICKETBOOKINGURL, value);
    }

    @Override
    public String getTicketBookingWidgetUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_TICKETBOOKINGWIDGETURL);
    }

    @Override
    public void setTicketBookingWidgetUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TICKETBOOKINGWIDGETURL, value);
    }

    @Override
    public boolean isHasSeatMap() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_HASSEATMAP);
    }

    @Override
    public void setHasSeatMap(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_HASSEATMAP, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table is built only when absent; because validateTable later finds columns by name,
        // the order of the addColumn calls here is not checked.
        if (!transaction.hasTable("class_Showing")) {
            Table table = transaction.getTable("class_Showing");
            table.addColumn(ColumnType.INTEGER, "s_id");
            table.addColumn(ColumnType.STRING, "startTime");
            table.addColumn(ColumnType.STRING, "endTime");
            table.addColumn(ColumnType.BOOLEAN, "isEndUntilLate");
            // A link-list column needs its target table to exist, so class_TicketType is created
            // first when it is missing.
            if (!transaction.hasTable("class_TicketType")) {
                TicketTypeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "ticketTypeList", transaction.getTable("class_TicketType"));
            table.addColumn(ColumnType.BOOLEAN, "isAvailable");
            table.addColumn(ColumnType.BOOLEAN, "isClosed");
            table.addColumn(ColumnType.BOOLEAN, "isSoldOut");
            table.addColumn(ColumnType.STRING, "ticketBookingUrl");
            table.addColumn(ColumnType.STRING, "ticketBookingWidgetUrl");
            table.addColumn(ColumnType.BOOLEAN, "hasSeatMap");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, with no column checks; that work belongs to
        // validateTable.
        return transaction.getTable("class_Showing");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_Showing")) {
            Table table = transaction.getTable("class_Showing");
            // Exactly 11 columns are required, so a stored table with one field added or dropped
            // fails here before any name or type check.
            if (table.getColumnCount() != 11) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Maps name to type for columns 0 through 10, which the count check above guarantees
            // exist.
            for (long i = 0; i < 11; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Rebuilt on each validation; getColumnIndex returning -1 means the stored table has
            // no column with that field name.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Showing");
                }
                columnIndices.put(fieldName, index);
            }

            // Assigns the static indices that every accessor reads, which is why validation has to
            // come before any get or set call.
            INDEX_S_ID = table.getColumnIndex("s_id");
            INDEX_STARTTIME = table.getColumnIndex("startTime");
            INDEX_ENDTIME = table.getColumnIndex("endTime");
            INDEX_ISENDUNTILLATE = table.getColumnIndex("isEndUntilLate");
            INDEX_TICKETTYPELIST = table.getColumnIndex("ticketTypeList");
            INDEX_ISAVAILABLE = table.getColumnIndex("isAvailable");
            INDEX_ISCLOSED = table.getColumnIndex("isClosed");
            INDEX_ISSOLDOUT = table.getColumnIndex("isSoldOut");
            INDEX_TICKETBOOKINGURL = table.getColumnIndex("ticketBookingUrl");
            INDEX_TICKETBOOKINGWIDGETURL = table.getColumnIndex("ticketBookingWidgetUrl");
            INDEX_HASSEATMAP = table.getColumnIndex("hasSeatMap");

            // Each field is checked first for presence and then for its expected column type; the
            // first mismatch throws with a message naming that field.
            if (!columnTypes.containsKey("s_id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 's_id'");
            }
            if (columnTypes.get("s_id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 's_id'");
            }
            if (!columnTypes.containsKey("startTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startTime'");
            }
            if (columnTypes.get("startTime") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'startTime'");
            }
            if (!columnTypes.containsKey("endTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endTime'");
            }
            if (columnTypes.get("endTime") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'endTime'");
            }
            if (!columnTypes.containsKey("isEndUntilLate")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isEndUntilLate'");
            }
            if (columnTypes.get("isEndUntilLate") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isEndUntilLate'");
            }
            if (!columnTypes.containsKey("ticketTypeList")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketTypeList'");
            }
            if (columnTypes.get("ticketTypeList") != ColumnType.LINK_LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TicketType' for field 'ticketTypeList'");
            }
            // For the link list, the target table must also exist, and the column's actual link
            // target must have the same schema as class_TicketType.
            if (!transaction.hasTable("class_TicketType")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TicketType' for field 'ticketTypeList'");
            }
            Table ticketTypeTable = transaction.getTable("class_TicketType");
            if (!table.getLinkTarget(INDEX_TICKETTYPELIST).hasSameSchema(ticketTypeTable)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'ticketTypeList': '" + table.getLinkTarget(INDEX_TICKETTYPELIST).getName() + "' expected - was '" + ticketTypeTable.getName() + "'");
            }
            if (!columnTypes.containsKey("isAvailable")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isAvailable'");
            }
            if (columnTypes.get("isAvailable") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isAvailable'");
            }
            if (!columnTypes.containsKey("isClosed")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isClosed'");
            }
            if (columnTypes.get("isClosed") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isClosed'");
            }
            if (!columnTypes.containsKey("isSoldOut")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isSoldOut'");
            }
            if (columnTypes.get("isSoldOut") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isSoldOut'");
            }
            if (!columnTypes.containsKey("ticketBookingUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketBookingUrl'");
            }
            if (columnTypes.get("ticketBookingUrl") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ticketBookingUrl'");
            }
            if (!columnTypes.containsKey("ticketBookingWidgetUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketBookingWidgetUrl'");
            }
            if (columnTypes.get("ticketBookingWidgetUrl") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ticketBookingWidgetUrl'");
            }
            if (!columnTypes.containsKey("hasSeatMap")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasSeatMap'");
            }
            if (columnTypes.get("hasSeatMap") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasSeatMap'");
            }
        } else {
            // A Realm with no class_Showing table is also reported as needing migration rather
            // than being accepted.
            throw new RealmMigrationNeededException(transaction.getPath(), "The Showing class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_Showing";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Field name to column index, null until validateTable fills it.
     */
    private static Map<String, Long> columnIndices;

    public static Map<String, Long> getColumnIndices() {
        // Returns the map built by the last validateTable call, or null if validation has not run.
        return columnIndices;
    }

    public static Showing createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // A new row is always added; the update flag is only forwarded to the TicketType parser.
        Showing obj = realm.createObject(Showing.class);
        // org.json's isNull is true both for a missing key and for an explicit null, so an int or
        // boolean field that is absent or null in the JSON is left unset.
        if (!json.isNull("s_id")) {
            obj.setS_id(json.getInt("s_id"));
        }
        // String fields tell a missing key, which leaves the field unset, apart from an explicit
        // null, which is stored as an empty string.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                obj.setStartTime("");
            } else {
                obj.setStartTime(json.getString("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                obj.setEndTime("");
            } else {
                obj.setEndTime(json.getString("endTime"));
            }
        }
        if (!json.isNull("isEndUntilLate")) {
            obj.setIsEndUntilLate(json.getBoolean("isEndUntilLate"));
        }
        // The list is cleared and then filled in array order, and each element is parsed into a
        // new TicketType row; an array of three objects yields three new linked rows.
        if (!json.isNull("ticketTypeList")) {
            obj.getTicketTypeList().clear();
            JSONArray array = json.getJSONArray("ticketTypeList");
            for (int i = 0; i < array.length(); i++) {
                TicketType item = TicketTypeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTicketTypeList().add(item);
            }
        }
        if (!json.isNull("isAvailable")) {
            obj.setIsAvailable(json.getBoolean("isAvailable"));
        }
        if (!json.isNull("isClosed")) {
            obj.setIsClosed(json.getBoolean("isClosed"));
        }
        if (!json.isNull("isSoldOut")) {
            obj.setIsSoldOut(json.getBoolean("isSoldOut"));
        }
        if (json.has("ticketBookingUrl")) {
            if (json.isNull("ticketBookingUrl")) {
                obj.setTicketBookingUrl("");
            } else {
                obj.setTicketBookingUrl(json.getString("ticketBookingUrl"));
            }
        }
        if (json.has("ticketBookingWidgetUrl")) {
            if (json.isNull("ticketBookingWidgetUrl")) {
                obj.setTicketBookingWidgetUrl("");
            } else {
                obj.setTicketBookingWidgetUrl(json.getString("ticketBookingWidgetUrl"));
            }
        }
        if (!json.isNull("hasSeatMap")) {
            obj.setHasSeatMap(json.getBoolean("hasSeatMap"));
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object; the reader must be positioned at its opening brace and is
     * left just past the closing brace.
     */
    public static Showing createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Showing obj = realm.createObject(Showing.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value for s_id or for any boolean or list field fails its branch's condition,
            // matches no later name, and falls through to the final skipValue, leaving the field
            // unset.
            if (name.equals("s_id") && reader.peek() != JsonToken.NULL) {
                obj.setS_id(reader.nextInt());
            } else if (name.equals("startTime")) {
                // The null must still be consumed with skipValue, or the next nextName call would
                // meet a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setStartTime("");
                    reader.skipValue();
                } else {
                    obj.setStartTime(reader.nextString());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEndTime("");
                    reader.skipValue();
                } else {
                    obj.setEndTime(reader.nextString());
                }
            } else if (name.equals("isEndUntilLate") && reader.peek() != JsonToken.NULL) {
                obj.setIsEndUntilLate(reader.nextBoolean());
            } else if (name.equals("ticketTypeList") && reader.peek() != JsonToken.NULL) {
                // Each pass parses one array element with
                // TicketTypeRealmProxy.createUsingJsonStream until hasNext reports the end of the
                // array.
                reader.beginArray();
                while (reader.hasNext()) {
                    TicketType item = TicketTypeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getTicketTypeList().add(item);
                }
                reader.endArray();
            } else if (name.equals("isAvailable") && reader.peek() != JsonToken.NULL) {
                obj.setIsAvailable(reader.nextBoolean());
            } else if (name.equals("isClosed") && reader.peek() != JsonToken.NULL) {
                obj.setIsClosed(reader.nextBoolean());
            } else if (name.equals("isSoldOut") && reader.peek() != JsonToken.NULL) {
                obj.setIsSoldOut(reader.nextBoolean());
            } else if (name.equals("ticketBookingUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTicketBookingUrl("");
                    reader.skipValue();
                } else {
                    obj.setTicketBookingUrl(reader.nextString());
                }
            } else if (name.equals("ticketBookingWidgetUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTicketBookingWidgetUrl("");
                    reader.skipValue();
                } else {
                    obj.setTicketBookingWidgetUrl(reader.nextString());
                }
            } else if (name.equals("hasSeatMap") && reader.peek() != JsonToken.NULL) {
                obj.setHasSeatMap(reader.nextBoolean());
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Showing copyOrUpdate(Realm realm, Showing object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned as they are
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        // Anything else, whether unmanaged or belonging to a different Realm file, is copied into
        // a new row of this Realm.
        return copy(realm, object, update, cache);
    }

    public static Showing copy(Realm realm, Showing newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Showing realmObject = realm.createObject(Showing.class);
        // The source is cached before its fields are copied, so a nested or list copy that reaches
        // the same source again can reuse this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setS_id(newObject.getS_id());
        // A null string in the source is written to the copy as an empty string.
        realmObject.setStartTime(newObject.getStartTime() != null ? newObject.getStartTime() : "");
        realmObject.setEndTime(newObject.getEndTime() != null ? newObject.getEndTime() : "");
        realmObject.setIsEndUntilLate(newObject.isEndUntilLate());
        RealmList<TicketType> ticketTypeListList = newObject.getTicketTypeList();
        // A null source list leaves the new row's list empty; items already in the cache are
        // linked directly instead of being copied again.
        if (ticketTypeListList != null) {
            RealmList<TicketType> ticketTypeListRealmList = realmObject.getTicketTypeList();
            for (int i = 0; i < ticketTypeListList.size(); i++) {
                TicketType ticketTypeListItem = ticketTypeListList.get(i);
                // The cache stores RealmObjectProxy values, so a hit is cast back to the managed
                // TicketType it holds for this item.
                TicketType cacheticketTypeList = (TicketType) cache.get(ticketTypeListItem);
                if (cacheticketTypeList != null) {
                    ticketTypeListRealmList.add(cacheticketTypeList);
                } else {
                    ticketTypeListRealmList.add(TicketTypeRealmProxy.copyOrUpdate(realm, ticketTypeListList.get(i), update, cache));
                }
            }
        }
        realmObject.setIsAvailable(newObject.isAvailable());
        realmObject.setIsClosed(newObject.isClosed());
        realmObject.setIsSoldOut(newObject.isSoldOut());
        realmObject.setTicketBookingUrl(newObject.getTicketBookingUrl() != null ? newObject.getTicketBookingUrl() : "");
        realmObject.setTicketBookingWidgetUrl(newObject.getTicketBookingWidgetUrl() != null ? newObject.getTicketBookingWidgetUrl() : "");
        realmObject.setHasSeatMap(newObject.isHasSeatMap());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row with newObject's values, using the same
     * null-to-empty-string rule as copy.
     */
    static Showing update(Realm realm, Showing realmObject, Showing newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setS_id(newObject.getS_id());
        realmObject.setStartTime(newObject.getStartTime() != null ? newObject.getStartTime() : "");
        realmObject.setEndTime(newObject.getEndTime() != null ? newObject.getEndTime() : "");
        realmObject.setIsEndUntilLate(newObject.isEndUntilLate());
        RealmList<TicketType> ticketTypeListList = newObject.getTicketTypeList();
        RealmList<TicketType> ticketTypeListRealmList = realmObject.getTicketTypeList();
        // The list is cleared first, so a null source list leaves the row with no ticket types;
        // items not in the cache are copied with update forced to true.
        ticketTypeListRealmList.clear();
        if (ticketTypeListList != null) {
            for (int i = 0; i < ticketTypeListList.size(); i++) {
                TicketType ticketTypeListItem = ticketTypeListList.get(i);
                TicketType cacheticketTypeList = (TicketType) cache.get(ticketTypeListItem);
                if (cacheticketTypeList != null) {
                    ticketTypeListRealmList.add(cacheticketTypeList);
                } else {
                    ticketTypeListRealmList.add(TicketTypeRealmProxy.copyOrUpdate(realm, ticketTypeListList.get(i), true, cache));
                }
            }
        }
        realmObject.setIsAvailable(newObject.isAvailable());
        realmObject.setIsClosed(newObject.isClosed());
        realmObject.setIsSoldOut(newObject.isSoldOut());
        realmObject.setTicketBookingUrl(newObject.getTicketBookingUrl() != null ? newObject.getTicketBookingUrl() : "");
        realmObject.setTicketBookingWidgetUrl(newObject.getTicketBookingWidgetUrl() != null ? newObject.getTicketBookingWidgetUrl() : "");
        realmObject.setHasSeatMap(newObject.isHasSeatMap());
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that isValid reports as invalid is described without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Showing = [");
                stringBuilder.append("{s_id:");
                stringBuilder.append(getS_id());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{startTime:");
                stringBuilder.append(getStartTime());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{endTime:");
                stringBuilder.append(getEndTime());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{isEndUntilLate:");
                stringBuilder.append(isEndUntilLate());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{ticketTypeList:");
                // The link list is shown only by its size, for example RealmList<TicketType>[3],
                // not element by element.
                stringBuilder.append("RealmList<TicketType>[").append(getTicketTypeList().size()).append("]");
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{isAvailable:");
                stringBuilder.append(isAvailable());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{isClosed:");
                stringBuilder.append(isClosed());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{isSoldOut:");
                stringBuilder.append(isSoldOut());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{ticketBookingUrl:");
                stringBuilder.append(getTicketBookingUrl());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{ticketBookingWidgetUrl:");
                stringBuilder.append(getTicketBookingWidgetUrl());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{hasSeatMap:");
                stringBuilder.append(isHasSeatMap());
                stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares (Realm path, table name, row index),
        // so equal proxies hash alike.
        String realmName = this.realm.getPath();
        String tableName = this.row.getTable().getName();
        long rowIndex = this.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: index 5 gives 5, while index 4294967299 (2^32 +
        // 3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes must match exactly, only another ShowingRealmProxy can be equal,
        // never an instance of plain Showing.
        if (o == null || getClass() != o.getClass()) return false;

        ShowingRealmProxy aShowing = (ShowingRealmProxy)o;

        String path = this.realm.getPath();
        String otherPath = aShowing.realm.getPath();
        // Paths are compared null-safely, and two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aShowing.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two different rows of the same table are unequal even when all their field values match.
        if (row.getIndex() != aShowing.row.getIndex()) return false;

        return true;
    }

}
