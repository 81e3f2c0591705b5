/*
 * Maps the Seat model onto the Realm table "class_Seat", which has one integer column and three
 * string columns; every accessor reads or writes the backing row through static column indexes.
 * validateTable is the only place those indexes and the column map are set, after it confirms the
 * table exists with exactly four columns of the expected names and types. Seats enter the Realm
 * from a JSONObject, a JsonReader or a standalone Seat, and every string property that arrives as
 * null is stored as an empty string. Identity for equals and hashCode is the Realm path, table
 * name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvotia.event.user.model.Seat;

public class SeatRealmProxy extends Seat
    implements RealmObjectProxy {

    /**
     * Column positions per property, written only by validateTable and 0 until it runs.
     */
    private static long INDEX_NUMBER;
    private static long INDEX_SEAT_ROW;
    private static long INDEX_SECTION;
    private static long INDEX_S_ID;
    /**
     * Maps each name to its column index; null before validateTable, and replaced by a new map on
     * each call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Property names in column order, the list that validateTable checks against the table. It is
     * unmodifiable because getFieldNames returns it directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("s_id");
        fieldNames.add("number");
        fieldNames.add("seat_row");
        fieldNames.add("section");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getS_id() {
        realm.checkIfValid();
        // The long column value is cut to 32 bits, so 4294967297 reads back as 1.
        return (int) row.getLong(INDEX_S_ID);
    }

    @Override
    public void setS_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_S_ID, value);
    }

    @Override
    public String getNumber() {
        realm.checkIfValid();
        // number, seat_row and section are all STRING columns, read back exactly as stored.
        return row.getString(INDEX_NUMBER);
    }

    @Override
    public void setNumber(String value) {
        realm.checkIfValid();
        // Any String passed here goes straight to the row; the null-to-empty substitution happens
        // only in the JSON and copy paths, not in this setter.
        row.setString(INDEX_NUMBER, value);
    }

    @Override
    public String getSeat_row() {
        realm.checkIfValid();
        return row.getString(INDEX_SEAT_ROW);
    }

    @Override
    public void setSeat_row(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SEAT_ROW, value);
    }

    @Override
    public String getSection() {
        realm.checkIfValid();
        return row.getString(INDEX_SECTION);
    }

    @Override
    public void setSection(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SECTION, value);
    }

    /**
     * Creates the table with its four columns only when it is absent; an existing table comes back
     * untouched and unchecked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Seat")) {
            Table table = transaction.getTable("class_Seat");
            // Column order here matches FIELD_NAMES.
            table.addColumn(ColumnType.INTEGER, "s_id" );
            table.addColumn(ColumnType.STRING, "number" );
            table.addColumn(ColumnType.STRING, "seat_row" );
            table.addColumn(ColumnType.STRING, "section" );
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Seat");
    }

    /**
     * Fails fast with RealmMigrationNeededException on the first mismatch, checked in this order:
     * no table, a count other than four, an absent name, then a wrong column type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Seat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Seat class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Seat");
        // Exactly four columns are required, so both a dropped column and an added one fail here.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Indexes 0 to 3 exist because the count check passed.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long columnIndex = table.getColumnIndex(fieldName);
            // -1 means the table has no column of that name.
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Seat");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        // Assigned before the type checks, so a later type failure leaves these holding the
        // indexes already found.
        INDEX_S_ID = table.getColumnIndex("s_id");
        INDEX_NUMBER = table.getColumnIndex("number");
        INDEX_SEAT_ROW = table.getColumnIndex("seat_row");
        INDEX_SECTION = table.getColumnIndex("section");

        if (!columnTypes.containsKey("s_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 's_id'");
        } else if (columnTypes.get("s_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 's_id'");
        }

        if (!columnTypes.containsKey("number")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'number'");
        } else if (columnTypes.get("number") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'number'");
        }

        if (!columnTypes.containsKey("seat_row")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'seat_row'");
        } else if (columnTypes.get("seat_row") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'seat_row'");
        }

        if (!columnTypes.containsKey("section")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'section'");
        } else if (columnTypes.get("section") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'section'");
        }
    }

    public static String getTableName() {
        return "class_Seat";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the same map instance that validateTable built, or null before it has run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates a new row every time and sets only the properties present in the JSON; unrelated
     * keys are ignored.
     */
    public static Seat createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Seat obj = realm.createObject(Seat.class);
        // isNull is also true for an absent key, so a missing s_id is left untouched
        if (!json.isNull("s_id")) {
            // getInt accepts "12" as well as 12, truncates 12.7 to 12, and throws JSONException
            // for text such as "A".
            obj.setS_id(json.getInt("s_id"));
        }
        // has() leaves an absent number untouched, while an explicit null stores an empty string;
        // seat_row and section follow the same rule.
        if (json.has("number")) {
            if (json.isNull("number")) {
                obj.setNumber("");
            } else {
                // Android's getString converts a non-string value to text, so a JSON number 14 is
                // stored as "14".
                obj.setNumber(json.getString("number"));
            }
        }
        if (json.has("seat_row")) {
            if (json.isNull("seat_row")) {
                obj.setSeat_row("");
            } else {
                obj.setSeat_row(json.getString("seat_row"));
            }
        }
        if (json.has("section")) {
            if (json.isNull("section")) {
                obj.setSection("");
            } else {
                obj.setSection(json.getString("section"));
            }
        }
        return obj;
    }

    public static Seat createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before beginObject, so input that throws part way through leaves a
        // row holding only the fields read so far.
        Seat obj = realm.createObject(Seat.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null s_id fails this test and reaches the final skipValue, which consumes the null
            // and leaves the column as it was.
            if (name.equals("s_id") && reader.peek() != JsonToken.NULL) {
                obj.setS_id(reader.nextInt());
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setNumber("");
                    // Consumes the null token so the loop's next nextName sees a name; the same
                    // pattern repeats for seat_row and section.
                    reader.skipValue();
                } else {
                    obj.setNumber(reader.nextString());
                }
            } else if (name.equals("seat_row")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSeat_row("");
                    reader.skipValue();
                } else {
                    obj.setSeat_row(reader.nextString());
                }
            } else if (name.equals("section")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSection("");
                    reader.skipValue();
                } else {
                    // nextString also returns a JSON number as its text, so 7 becomes "7".
                    obj.setSection(reader.nextString());
                }
            } else {
                // Skips the value of any unrecognised name, however deeply nested.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Keeps the object as is when its Realm path matches the target Realm's path. Otherwise,
     * including for a standalone Seat with no Realm, copy fills a fresh row.
     */
    public static Seat copyOrUpdate(Realm realm, Seat object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Seat copy(Realm realm, Seat newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Seat realmObject = realm.createObject(Seat.class);
        // The cache entry links the source Seat to its new proxy before any field is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setS_id(newObject.getS_id());
        // Each of the three string properties goes through the same null check, so a null in the
        // source becomes an empty string in the row.
        String  stringObj$number = newObject.getNumber();
        if (stringObj$number != null) {
            realmObject.setNumber(stringObj$number);
        } else {
            realmObject.setNumber("");
        }
        String  stringObj$seat_row = newObject.getSeat_row();
        if (stringObj$seat_row != null) {
            realmObject.setSeat_row(stringObj$seat_row);
        } else {
            realmObject.setSeat_row("");
        }
        String  stringObj$section = newObject.getSection();
        if (stringObj$section != null) {
            realmObject.setSection(stringObj$section);
        } else {
            realmObject.setSection("");
        }
        return realmObject;
    }

    /**
     * Writes newObject's values over an existing managed Seat in place and returns that same
     * object; unlike copy, it creates no row and leaves the cache untouched.
     */
    static Seat update(Realm realm, Seat realmObject, Seat newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setS_id(newObject.getS_id());
        String  stringObj$number = newObject.getNumber();
        if (stringObj$number != null) {
            realmObject.setNumber(stringObj$number);
        } else {
            realmObject.setNumber("");
        }
        String  stringObj$seat_row = newObject.getSeat_row();
        if (stringObj$seat_row != null) {
            realmObject.setSeat_row(stringObj$seat_row);
        } else {
            realmObject.setSeat_row("");
        }
        String  stringObj$section = newObject.getSection();
        if (stringObj$section != null) {
            realmObject.setSection(stringObj$section);
        } else {
            realmObject.setSection("");
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object short-circuits to a fixed text before any getter runs.
        if (!isValid()) {
            return "Invalid object";
        }
        // A valid seat prints like Seat = [{s_id:3},{number:12},{seat_row:B},{section:East}].
        StringBuilder stringBuilder = new StringBuilder("Seat = [");
        stringBuilder.append("{s_id:");
        stringBuilder.append(getS_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seat_row:");
        stringBuilder.append(getSeat_row());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{section:");
        stringBuilder.append(getSection());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash inputs mirror equals: Realm path, table name and row index; property values play no
     * part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the index's upper and lower 32 bits; for index 4294967297 this gives 4294967296,
        // whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another SeatRealmProxy can match; a standalone Seat with the same values is not
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        SeatRealmProxy aSeat = (SeatRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSeat.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSeat.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file and table with a different row index means a different seat, even if every
        // property matches.
        if (row.getIndex() != aSeat.row.getIndex()) return false;

        return true;
    }

}
