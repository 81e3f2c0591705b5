/*
 * Maps the OrderDetail model onto the Realm table "class_OrderDetail", reading and writing each
 * property directly in the backing row by column index. initTable creates the six columns when the
 * table is absent. validateTable checks an existing table's column count, names and types, then
 * fills the static index fields and column map; these are assigned nowhere else, so it has to run
 * before any getter or setter. Rows are created from a JSONObject, a streaming JsonReader or a
 * standalone instance, and each path creates the row first and then sets fields. Equality and
 * hashing use the Realm path, table name and row index, not field values.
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

import zalvotia.event.user.model.OrderDetail;

public class OrderDetailRealmProxy extends OrderDetail
    implements RealmObjectProxy {

    /**
     * Column positions of each property in the table, assigned only by validateTable. Until then
     * they hold 0, so every accessor would address the first column.
     */
    private static long INDEX_DISCOUNTPERTICKET;
    private static long INDEX_OID;
    private static long INDEX_QUANTITY;
    private static long INDEX_TICKETTYPE;
    private static long INDEX_TICKETTYPEID;
    private static long INDEX_UNITPRICE;
    /**
     * Maps each field name to its column index and is rebuilt on each validateTable call. It stays
     * null until then, and getColumnIndices hands out this same map.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Property names in table column order; validateTable walks this list to confirm each one
     * exists as a column. The list is unmodifiable because getFieldNames returns the shared static
     * list directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("oid");
        fieldNames.add("ticketTypeId");
        fieldNames.add("ticketType");
        fieldNames.add("quantity");
        fieldNames.add("unitPrice");
        fieldNames.add("discountPerTicket");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getOid() {
        // Each accessor calls checkIfValid on the owning Realm before touching the row; the
        // property value lives only in the row, never in a Java field.
        realm.checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only its low 32 bits, so a stored
        // 2147483648 reads back as -2147483648.
        return (int) row.getLong(INDEX_OID);
    }

    @Override
    public void setOid(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so any int written here reads back unchanged
        // through getOid.
        row.setLong(INDEX_OID, value);
    }

    @Override
    public int getTicketTypeId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TICKETTYPEID);
    }

    @Override
    public void setTicketTypeId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TICKETTYPEID, value);
    }

    @Override
    public String getTicketType() {
        realm.checkIfValid();
        // Returns whatever string the row holds; the JSON and copy paths below store an empty
        // string instead of null.
        return row.getString(INDEX_TICKETTYPE);
    }

    @Override
    public void setTicketType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TICKETTYPE, value);
    }

    @Override
    public int getQuantity() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_QUANTITY);
    }

    @Override
    public void setQuantity(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_QUANTITY, value);
    }

    @Override
    public double getUnitPrice() {
        realm.checkIfValid();
        // Read as a double, matching the DOUBLE column type that validateTable requires for
        // unitPrice.
        return row.getDouble(INDEX_UNITPRICE);
    }

    @Override
    public void setUnitPrice(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_UNITPRICE, value);
    }

    @Override
    public int getDiscountPerTicket() {
        realm.checkIfValid();
        // Same 32-bit narrowing as getOid.
        return (int) row.getLong(INDEX_DISCOUNTPERTICKET);
    }

    @Override
    public void setDiscountPerTicket(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_DISCOUNTPERTICKET, value);
    }

    /**
     * Returns the table, creating it with all six columns only when it does not yet exist. An
     * existing table is returned as is, and checking its layout is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OrderDetail")) {
            // hasTable has just reported no such table, so this getTable yields a new empty table;
            // the columns are added in the same order as FIELD_NAMES.
            Table table = transaction.getTable("class_OrderDetail");
            table.addColumn(ColumnType.INTEGER, "oid" );
            table.addColumn(ColumnType.INTEGER, "ticketTypeId" );
            table.addColumn(ColumnType.STRING, "ticketType" );
            table.addColumn(ColumnType.INTEGER, "quantity" );
            table.addColumn(ColumnType.DOUBLE, "unitPrice" );
            table.addColumn(ColumnType.INTEGER, "discountPerTicket" );
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_OrderDetail");
    }

    /**
     * Checks run in a fixed order: the table exists, it has exactly six columns, every field name
     * is found, and then each column's type matches. The first failure throws
     * RealmMigrationNeededException carrying the Realm path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OrderDetail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The OrderDetail class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OrderDetail");
        // The count must be exactly six, so a table with an extra seventh column fails here even
        // when all six expected columns are present.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading columns 0 to 5 is safe because the count was just checked to be six; the map
        // keys are the stored column names.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map replaces the old one and is stored in the static field before the loop, so a
        // throw part way through leaves it partly filled.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long columnIndex = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name the table lacks; for example, a table whose
            // "quantity" column was renamed fails here, naming that field.
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type OrderDetail");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        // The index fields are set before the type checks below, so a type mismatch still leaves
        // them pointing at the columns just found.
        INDEX_OID = table.getColumnIndex("oid");
        INDEX_TICKETTYPEID = table.getColumnIndex("ticketTypeId");
        INDEX_TICKETTYPE = table.getColumnIndex("ticketType");
        INDEX_QUANTITY = table.getColumnIndex("quantity");
        INDEX_UNITPRICE = table.getColumnIndex("unitPrice");
        INDEX_DISCOUNTPERTICKET = table.getColumnIndex("discountPerTicket");

        if (!columnTypes.containsKey("oid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oid'");
        } else if (columnTypes.get("oid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'oid'");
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

        if (!columnTypes.containsKey("quantity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quantity'");
        } else if (columnTypes.get("quantity") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'quantity'");
        }

        // unitPrice is the only field that must be a DOUBLE column; the other numeric fields all
        // require INTEGER.
        if (!columnTypes.containsKey("unitPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unitPrice'");
        } else if (columnTypes.get("unitPrice") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'unitPrice'");
        }

        if (!columnTypes.containsKey("discountPerTicket")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'discountPerTicket'");
        } else if (columnTypes.get("discountPerTicket") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'discountPerTicket'");
        }
    }

    public static String getTableName() {
        return "class_OrderDetail";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the shared map itself, or null if validateTable has not yet run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, then fills only the fields the JSON provides; keys outside the six
     * properties are ignored.
     */
    public static OrderDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any field is parsed, so a JSONException from a later getInt leaves
        // it in the Realm with only the earlier fields set.
        OrderDetail obj = realm.createObject(OrderDetail.class);
        // isNull is also true for absent keys, so missing primitives are left untouched
        if (!json.isNull("oid")) {
            // getInt also accepts numeric strings and truncates fractions, so "7" and 7.9 both
            // store 7; a non-numeric value throws JSONException.
            obj.setOid(json.getInt("oid"));
        }
        if (!json.isNull("ticketTypeId")) {
            obj.setTicketTypeId(json.getInt("ticketTypeId"));
        }
        // ticketType separates an absent key, which leaves the column untouched, from an explicit
        // null, which stores an empty string.
        if (json.has("ticketType")) {
            if (json.isNull("ticketType")) {
                obj.setTicketType("");
            } else {
                obj.setTicketType(json.getString("ticketType"));
            }
        }
        if (!json.isNull("quantity")) {
            obj.setQuantity(json.getInt("quantity"));
        }
        if (!json.isNull("unitPrice")) {
            // getDouble likewise accepts a numeric string such as "12.5".
            obj.setUnitPrice(json.getDouble("unitPrice"));
        }
        if (!json.isNull("discountPerTicket")) {
            obj.setDiscountPerTicket(json.getInt("discountPerTicket"));
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader and leaves it positioned after the closing
     * brace. Fields are set in the order their names appear in the stream.
     */
    public static OrderDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OrderDetail obj = realm.createObject(OrderDetail.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null oid fails this test and drops to the final else, whose skipValue consumes the
            // null; every numeric field relies on that fall-through.
            if (name.equals("oid") && reader.peek() != JsonToken.NULL) {
                // nextInt also parses a quoted number such as "3", but throws
                // NumberFormatException for a non-integral value like 1.5.
                obj.setOid(reader.nextInt());
            } else if (name.equals("ticketTypeId") && reader.peek() != JsonToken.NULL) {
                obj.setTicketTypeId(reader.nextInt());
            } else if (name.equals("ticketType")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTicketType("");
                    // The null token must still be consumed; otherwise the next nextName call
                    // would meet a value instead of a name.
                    reader.skipValue();
                } else {
                    obj.setTicketType(reader.nextString());
                }
            } else if (name.equals("quantity") && reader.peek() != JsonToken.NULL) {
                obj.setQuantity(reader.nextInt());
            } else if (name.equals("unitPrice") && reader.peek() != JsonToken.NULL) {
                obj.setUnitPrice(reader.nextDouble());
            } else if (name.equals("discountPerTicket") && reader.peek() != JsonToken.NULL) {
                obj.setDiscountPerTicket(reader.nextInt());
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, which keeps the reader aligned.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm whose path equals the target's.
     * A standalone object, whose realm is null, or one from another Realm file is copied into a
     * new row.
     */
    public static OrderDetail copyOrUpdate(Realm realm, OrderDetail object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static OrderDetail copy(Realm realm, OrderDetail newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        OrderDetail realmObject = realm.createObject(OrderDetail.class);
        // The source is registered in the cache before its fields are copied, so the mapping to
        // the new proxy exists as soon as the row does.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setOid(newObject.getOid());
        realmObject.setTicketTypeId(newObject.getTicketTypeId());
        // A null ticketType becomes an empty string; the int and double properties are copied as
        // plain values and have no null case.
        String  stringObj$ticketType = newObject.getTicketType();
        if (stringObj$ticketType != null) {
            realmObject.setTicketType(stringObj$ticketType);
        } else {
            realmObject.setTicketType("");
        }
        realmObject.setQuantity(newObject.getQuantity());
        realmObject.setUnitPrice(newObject.getUnitPrice());
        realmObject.setDiscountPerTicket(newObject.getDiscountPerTicket());
        return realmObject;
    }

    /**
     * Overwrites every property of an existing managed object with the values of newObject, using
     * the same null-to-empty rule as copy. It returns that same managed object and creates no row.
     */
    static OrderDetail update(Realm realm, OrderDetail realmObject, OrderDetail newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setOid(newObject.getOid());
        realmObject.setTicketTypeId(newObject.getTicketTypeId());
        String  stringObj$ticketType = newObject.getTicketType();
        if (stringObj$ticketType != null) {
            realmObject.setTicketType(stringObj$ticketType);
        } else {
            realmObject.setTicketType("");
        }
        realmObject.setQuantity(newObject.getQuantity());
        realmObject.setUnitPrice(newObject.getUnitPrice());
        realmObject.setDiscountPerTicket(newObject.getDiscountPerTicket());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first so that an invalid object prints a fixed text instead of running the
        // getters below.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces, for example, OrderDetail =
        // [{oid:1},{ticketTypeId:4},{ticketType:VIP},{quantity:2},{unitPrice:10.5},{discountPerTicket:0}].
        StringBuilder stringBuilder = new StringBuilder("OrderDetail = [");
        stringBuilder.append("{oid:");
        stringBuilder.append(getOid());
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
        stringBuilder.append("{quantity:");
        stringBuilder.append(getQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitPrice:");
        stringBuilder.append(getUnitPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountPerTicket:");
        stringBuilder.append(getDiscountPerTicket());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three parts that equals compares, so proxies of one row in one Realm
     * file hash alike, and field values never affect the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; index 5 stays
        // 5 because its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxy objects are equal when they point at the same row index of the same table
     * in the same Realm file; property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a plain OrderDetail never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;
        OrderDetailRealmProxy aOrderDetail = (OrderDetailRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aOrderDetail.realm.getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aOrderDetail.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aOrderDetail.row.getIndex()) return false;

        return true;
    }

}
