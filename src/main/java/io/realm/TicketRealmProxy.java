/*
 * Persists Ticket objects in a Realm table named class_Ticket, with each getter and setter reading
 * or writing one column of the backing row at an index held in a static field. initTable creates
 * the table, and the Seat table it links to if that is absent. validateTable checks an existing
 * table's eight columns and fills in the static indices, so it has to run before any accessor is
 * used. JSON import, from an object or a stream, and copy/update build managed Tickets field by
 * field, hand the seat link to SeatRealmProxy, and share a cache map so each source object is
 * copied once. Equality and hashing go by Realm path, table name and row index rather than by
 * field values.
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
import zalvotia.event.user.model.Ticket;

public class TicketRealmProxy extends Ticket
   implements RealmObjectProxy {

    /**
     * Column positions in class_Ticket. They stay 0 until validateTable looks each one up by name,
     * and every accessor depends on that having happened.
     */
    private static long INDEX_TID;
    private static long INDEX_TICKETTYPEID;
    private static long INDEX_TICKETTYPE;
    private static long INDEX_BARCODE;
    private static long INDEX_ISCHECKEDIN;
    private static long INDEX_CHECKEDINTIME;
    private static long INDEX_SEAT;
    private static long INDEX_COLOR;

    /**
     * Field names in declaration order. validateTable requires a column for each of them, and the
     * list is wrapped unmodifiable so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("tid");
        fieldNames.add("ticketTypeId");
        fieldNames.add("ticketType");
        fieldNames.add("barcode");
        fieldNames.add("isCheckedIn");
        fieldNames.add("checkedInTime");
        fieldNames.add("seat");
        fieldNames.add("color");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map that validateTable builds; it is null until that method has run.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public int getTid() {
        realm.checkIfValid();
        // The column holds a long. The cast keeps only the low 32 bits, so a stored value outside
        // int range would wrap.
        return (int) row.getLong(INDEX_TID);
    }

    @Override
    public void setTid(int value) {
        realm.checkIfValid();
        // Widening int to long is lossless, so every int round-trips through getTid unchanged.
        row.setLong(INDEX_TID, (long) value);
    }

    @Override
    public int getTicketTypeId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TICKETTYPEID);
    }

    @Override
    public void setTicketTypeId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TICKETTYPEID, (long) value);
    }

    @Override
    public String getTicketType() {
        realm.checkIfValid();
        return row.getString(INDEX_TICKETTYPE);
    }

    @Override
    public void setTicketType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TICKETTYPE, value);
    }

    @Override
    public String getBarcode() {
        realm.checkIfValid();
        return row.getString(INDEX_BARCODE);
    }

    @Override
    public void setBarcode(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BARCODE, value);
    }

    @Override
    public boolean isCheckedIn() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISCHECKEDIN);
    }

    @Override
    public void setIsCheckedIn(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISCHECKEDIN, value);
    }

    @Override
    public String getCheckedInTime() {
        realm.checkIfValid();
        return row.getString(INDEX_CHECKEDINTIME);
    }

    @Override
    public void setCheckedInTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CHECKEDINTIME, value);
    }

    @Override
    public Seat getSeat() {
        // A null link means the ticket has no seat. Otherwise the linked row index is resolved
        // into a Seat object through realm.get.
        if (row.isNullLink(INDEX_SEAT)) {
            return null;
        }
        return realm.get(Seat.class, row.getLink(INDEX_SEAT));
    }

    @Override
    public void setSeat(Seat value) {
        // Passing null only clears the link; the Seat row it pointed to stays in its table.
        if (value == null) {
            row.nullifyLink(INDEX_SEAT);
            return;
        }
        // Only the Seat's row index is stored, so value has to be a Seat that already has a row
        // (value.row) in this Realm's Seat table.
        row.setLink(INDEX_SEAT, value.row.getIndex());
    }

    @Override
    public String getColor() {
        realm.checkIfValid();
        return row.getString(INDEX_COLOR);
    }

    @Override
    public void setColor(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COLOR, value);
    }

    /**
     * When the table is missing, creates class_Ticket with columns in the same order as
     * FIELD_NAMES. When it exists, it is returned as is, without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_Ticket")) {
            Table table = transaction.getTable("class_Ticket");
            table.addColumn(ColumnType.INTEGER, "tid");
            table.addColumn(ColumnType.INTEGER, "ticketTypeId");
            table.addColumn(ColumnType.STRING, "ticketType");
            table.addColumn(ColumnType.STRING, "barcode");
            table.addColumn(ColumnType.BOOLEAN, "isCheckedIn");
            table.addColumn(ColumnType.STRING, "checkedInTime");
            // The seat link column needs its target table to exist when it is added, so the Seat
            // table is created first if it is absent.
            if (!transaction.hasTable("class_Seat")) {
                SeatRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "seat", transaction.getTable("class_Seat"));
            table.addColumn(ColumnType.STRING, "color");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Ticket");
    }

    /**
     * Checks run in a fixed order: the table exists, it has exactly 8 columns, every field name
     * resolves to a column, then each column has the right type. The first mismatch throws
     * RealmMigrationNeededException carrying the Realm path. As a side effect it sets
     * columnIndices and the INDEX_ fields.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_Ticket")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Ticket class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Ticket");
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Columns 0 to 7 are read by position. The count check above guarantees all eight exist.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name the table lacks, and that is reported here as a
            // missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Ticket");
            }
            columnIndices.put(fieldName, index);
        }

        // The same lookups repeated for the static fields. Every name was just confirmed to exist,
        // so none of these is -1.
        INDEX_TID = table.getColumnIndex("tid");
        INDEX_TICKETTYPEID = table.getColumnIndex("ticketTypeId");
        INDEX_TICKETTYPE = table.getColumnIndex("ticketType");
        INDEX_BARCODE = table.getColumnIndex("barcode");
        INDEX_ISCHECKEDIN = table.getColumnIndex("isCheckedIn");
        INDEX_CHECKEDINTIME = table.getColumnIndex("checkedInTime");
        INDEX_SEAT = table.getColumnIndex("seat");
        INDEX_COLOR = table.getColumnIndex("color");

        // Types are checked only after names. For example, a tid column stored as STRING passes
        // the name check but fails here with "Invalid type 'int'".
        if (!columnTypes.containsKey("tid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tid'");
        } else if (columnTypes.get("tid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tid'");
        }
        if (!columnTypes.containsKey("ticketTypeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketTypeId'");
        } else if (columnTypes.get("ticketTypeId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'ticketTypeId'");
        }
        if (!columnTypes.containsKey("ticketType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketType'");
        } else if (columnTypes.get("ticketType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ticketType'");
        }
        if (!columnTypes.containsKey("barcode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'barcode'");
        } else if (columnTypes.get("barcode") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'barcode'");
        }
        if (!columnTypes.containsKey("isCheckedIn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isCheckedIn'");
        } else if (columnTypes.get("isCheckedIn") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isCheckedIn'");
        }
        if (!columnTypes.containsKey("checkedInTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'checkedInTime'");
        } else if (columnTypes.get("checkedInTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'checkedInTime'");
        }
        if (!columnTypes.containsKey("seat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'seat'");
        } else if (columnTypes.get("seat") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Seat' for field 'seat'");
        }
        // Beyond having LINK type, the seat column must point at a table whose schema matches
        // class_Seat.
        if (!transaction.hasTable("class_Seat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Seat' for field 'seat'");
        }
        Table table_2 = transaction.getTable("class_Seat");
        if (!table.getLinkTarget(INDEX_SEAT).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'seat': '" + table.getLinkTarget(INDEX_SEAT).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("color")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color'");
        } else if (columnTypes.get("color") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'color'");
        }
    }

    public static String getTableName() {
        return "class_Ticket";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates a new row first, then sets only what the JSON supplies. For the int and boolean
     * fields, isNull is true for both JSON null and an absent key, so either case leaves the
     * column's default. For the string fields, an absent key leaves the default and an explicit
     * null stores "". For example, {"tid":5,"barcode":null} sets tid to 5 and barcode to "", and
     * leaves every other column alone. The update flag is used only when creating the seat.
     */
    public static Ticket createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Ticket obj = realm.createObject(Ticket.class);
        if (!json.isNull("tid")) {
            obj.setTid((int) json.getInt("tid"));
        }
        if (!json.isNull("ticketTypeId")) {
            obj.setTicketTypeId((int) json.getInt("ticketTypeId"));
        }
        if (json.has("ticketType")) {
            if (json.isNull("ticketType")) {
                obj.setTicketType("");
            } else {
                obj.setTicketType((String) json.getString("ticketType"));
            }
        }
        if (json.has("barcode")) {
            if (json.isNull("barcode")) {
                obj.setBarcode("");
            } else {
                obj.setBarcode((String) json.getString("barcode"));
            }
        }
        if (!json.isNull("isCheckedIn")) {
            obj.setIsCheckedIn((boolean) json.getBoolean("isCheckedIn"));
        }
        if (json.has("checkedInTime")) {
            if (json.isNull("checkedInTime")) {
                obj.setCheckedInTime("");
            } else {
                obj.setCheckedInTime((String) json.getString("checkedInTime"));
            }
        }
        if (!json.isNull("seat")) {
            // A nested seat object becomes its own Seat row, built by SeatRealmProxy, and is then
            // linked from this ticket.
            Seat seatObj = SeatRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("seat"), update);
            obj.setSeat(seatObj);
        }
        if (json.has("color")) {
            if (json.isNull("color")) {
                obj.setColor("");
            } else {
                obj.setColor((String) json.getString("color"));
            }
        }
        return obj;
    }

    /**
     * Reads a single JSON object token by token. A null for tid, ticketTypeId, isCheckedIn or
     * seat, like any unknown name, falls through to the final else and is skipped, so that column
     * keeps its default. A null for a string field stores "".
     */
    public static Ticket createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Ticket obj = realm.createObject(Ticket.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tid") && reader.peek() != JsonToken.NULL) {
                obj.setTid((int) reader.nextInt());
            } else if (name.equals("ticketTypeId") && reader.peek() != JsonToken.NULL) {
                obj.setTicketTypeId((int) reader.nextInt());
            } else if (name.equals("ticketType")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTicketType("");
                    // The null token still has to be consumed; otherwise the next nextName call
                    // would find a value where it expects a name.
                    reader.skipValue();
                } else {
                    obj.setTicketType((String) reader.nextString());
                }
            } else if (name.equals("barcode")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBarcode("");
                    reader.skipValue();
                } else {
                    obj.setBarcode((String) reader.nextString());
                }
            } else if (name.equals("isCheckedIn") && reader.peek() != JsonToken.NULL) {
                obj.setIsCheckedIn((boolean) reader.nextBoolean());
            } else if (name.equals("checkedInTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCheckedInTime("");
                    reader.skipValue();
                } else {
                    obj.setCheckedInTime((String) reader.nextString());
                }
            } else if (name.equals("seat") && reader.peek() != JsonToken.NULL) {
                // The Seat reader consumes the whole nested object, which leaves the reader
                // positioned at the next name in this loop.
                Seat seatObj = SeatRealmProxy.createUsingJsonStream(realm, reader);
                obj.setSeat(seatObj);
            } else if (name.equals("color")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setColor("");
                    reader.skipValue();
                } else {
                    obj.setColor((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject once hasNext reports no more names.
        reader.endObject();
        return obj;
    }

    /**
     * An object already belonging to a Realm with the same path is returned unchanged. Anything
     * else, including an object whose realm is null, is copied into a new row.
     */
    public static Ticket copyOrUpdate(Realm realm, Ticket object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Registers the new row in cache, keyed by the source object, before any nested Seat copy
     * runs. It then copies each field, turning null strings into "". A null seat leaves the link
     * empty.
     */
    public static Ticket copy(Realm realm, Ticket newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Ticket realmObject = realm.createObject(Ticket.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setTid(newObject.getTid());
        realmObject.setTicketTypeId(newObject.getTicketTypeId());
        realmObject.setTicketType(newObject.getTicketType()!= null ? newObject.getTicketType() : "");
        realmObject.setBarcode(newObject.getBarcode()!= null ? newObject.getBarcode() : "");
        realmObject.setIsCheckedIn(newObject.isCheckedIn());
        realmObject.setCheckedInTime(newObject.getCheckedInTime()!= null ? newObject.getCheckedInTime() : "");

        Seat seatObj = newObject.getSeat();
        if (seatObj != null) {
            // If this Seat was already copied in the same pass, its copy is reused. Two tickets
            // sharing one Seat then link to a single row instead of two.
            Seat cacheseat = (Seat) cache.get(seatObj);
            if (cacheseat != null) {
                realmObject.setSeat(cacheseat);
            } else {
                realmObject.setSeat(SeatRealmProxy.copyOrUpdate(realm, seatObj, update, cache));
            }
        }

        realmObject.setColor(newObject.getColor()!= null ? newObject.getColor() : "");

        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row. Unlike copy, a null seat here clears the
     * link, and a seat not yet in the cache is copied with update set to true.
     */
    static Ticket update(Realm realm, Ticket realmObject, Ticket newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTid(newObject.getTid());
        realmObject.setTicketTypeId(newObject.getTicketTypeId());
        realmObject.setTicketType(newObject.getTicketType()!= null ? newObject.getTicketType() : "");
        realmObject.setBarcode(newObject.getBarcode()!= null ? newObject.getBarcode() : "");
        realmObject.setIsCheckedIn(newObject.isCheckedIn());
        realmObject.setCheckedInTime(newObject.getCheckedInTime()!= null ? newObject.getCheckedInTime() : "");

        Seat seatObj = newObject.getSeat();
        if (seatObj != null) {
            Seat cacheseat = (Seat) cache.get(seatObj);
            if (cacheseat != null) {
                realmObject.setSeat(cacheseat);
            } else {
                realmObject.setSeat(SeatRealmProxy.copyOrUpdate(realm, seatObj, true, cache));
            }
        } else {
            realmObject.setSeat(null);
        }

        realmObject.setColor(newObject.getColor()!= null ? newObject.getColor() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed string, so no column is read from a row that may be
        // gone.
        if (!isValid()) {
            return "Invalid object";
        }

        StringBuilder stringBuilder = new StringBuilder("Ticket = [");
        stringBuilder.append("{tid:");
        stringBuilder.append(getTid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ticketTypeId:");
        stringBuilder.append(getTicketTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ticketType:");
        stringBuilder.append(getTicketType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        stringBuilder.append(getBarcode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCheckedIn:");
        stringBuilder.append(isCheckedIn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkedInTime:");
        stringBuilder.append(getCheckedInTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seat:");
        // Shows only whether a seat is linked, not the Seat's own fields.
        stringBuilder.append(getSeat() != null ? "Seat" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(getColor());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from where the row lives rather than what it holds, which keeps it
        // consistent with equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its high and low halves; for an index
        // of 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain Ticket that is not a proxy never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TicketRealmProxy aTicket = (TicketRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTicket.realm.getPath();
        // Compares path, then table name, then row index, and never field values. Two rows holding
        // identical data are therefore unequal, while two handles on the same row are equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTicket.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aTicket.row.getIndex()) return false;

        return true;
    }

}
