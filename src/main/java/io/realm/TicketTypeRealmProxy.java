/*
 * Maps TicketType model objects onto rows of the class_TicketType table of a Realm, so every
 * property get and set reads or writes a column of the backing row instead of a Java field. The
 * static side owns the schema: initTable creates the 16-column table when it is absent, and
 * validateTable checks an existing table and stores each column's index in static fields that
 * every accessor then uses, so it has to run before any instance reads or writes a property.
 * Objects enter the table through createOrUpdateUsingJsonObject, createUsingJsonStream or
 * copyOrUpdate/copy, each of which asks the realm for a new row and fills it through the same
 * setters. Identity in equals and hashCode is the realm path, table name and row index, never the
 * property values.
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

import zalvotia.event.user.model.TicketType;

/**
 * Overrides every accessor of TicketType and relies on the realm and row members it inherits, so
 * an instance is only usable once it is bound to a realm and a row; the static helpers work on the
 * table as a whole.
 */
public class TicketTypeRealmProxy extends zalvotia.event.user.model.TicketType
    implements RealmObjectProxy {

  /**
   * Column positions within class_TicketType, one per persisted property, stay 0 until
   * validateTable assigns them; they are static, so every proxy instance in the process shares the
   * layout of the last table validated.
   */
  private static long INDEX_TT_ID;
  private static long INDEX_NAME;
  private static long INDEX_DESCRIPTION;
  private static long INDEX_MINQUANTITYPERORDER;
  private static long INDEX_MAXQUANTITYPERORDER;
  private static long INDEX_SALESTARTDATE;
  private static long INDEX_SALEENDDATE;
  private static long INDEX_ISAVAILABLE;
  private static long INDEX_ISCLOSED;
  private static long INDEX_ISSOLDOUT;
  private static long INDEX_COLOR;
  private static long INDEX_ORIGINALPRICE;
  private static long INDEX_CURRENTPRICE;
  private static long INDEX_DISPLAYORDER;
  private static long INDEX_TICKETDESCRIPTION;
  private static long INDEX_IMAGEURL;
  /**
   * Name-to-column-index map rebuilt on each validateTable call; it stays null until the first
   * call, so getColumnIndices returns null before validation.
   */
  private static Map<String, Long> columnIndices;
  /**
   * Property names in the same order initTable adds the columns, so on a freshly created table the
   * index of each name equals its position in this list (tt_id 0, imageUrl 15).
   */
  private static final List<String> FIELD_NAMES;
  static {
    // Built in a local list and wrapped once below, so callers of getFieldNames get a view that
    // throws UnsupportedOperationException on add or remove.
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("tt_id");
    fieldNames.add("name");
    fieldNames.add("description");
    fieldNames.add("minQuantityPerOrder");
    fieldNames.add("maxQuantityPerOrder");
    fieldNames.add("saleStartDate");
    fieldNames.add("saleEndDate");
    fieldNames.add("isAvailable");
    fieldNames.add("isClosed");
    fieldNames.add("isSoldOut");
    fieldNames.add("color");
    fieldNames.add("originalPrice");
    fieldNames.add("currentPrice");
    fieldNames.add("displayOrder");
    fieldNames.add("ticketDescription");
    fieldNames.add("imageUrl");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * The column holds a 64-bit long and the cast narrows it to int, so a stored value outside the
   * int range wraps; for example 4294967297 comes back as 1.
   */
  @Override
  public int getTt_id() {
    realm.checkIfValid();
    return (int) row.getLong(INDEX_TT_ID);
  }

  /**
   * Widening int to long is lossless, so any int written here reads back unchanged through
   * getTt_id.
   */
  @Override
  public void setTt_id(int value) {
    realm.checkIfValid();
      row.setLong(INDEX_TT_ID, (long) value);
  }

  /**
   * String getters return whatever the column holds; the copy and JSON paths in this class never
   * write null, substituting an empty string instead.
   */
  @Override
  public String getName() {
    realm.checkIfValid();
    return row.getString(INDEX_NAME);
  }

  @Override
  public void setName(String value) {
    realm.checkIfValid();
      row.setString(INDEX_NAME, (String) value);
  }

  @Override
  public String getDescription() {
    realm.checkIfValid();
    return row.getString(INDEX_DESCRIPTION);
  }

  @Override
  public void setDescription(String value) {
    realm.checkIfValid();
      row.setString(INDEX_DESCRIPTION, (String) value);
  }

  @Override
  public int getMinQuantityPerOrder() {
    realm.checkIfValid();
    return (int) row.getLong(INDEX_MINQUANTITYPERORDER);
  }

  @Override
  public void setMinQuantityPerOrder(int value) {
    realm.checkIfValid();
      row.setLong(INDEX_MINQUANTITYPERORDER, (long) value);
  }

  @Override
  public int getMaxQuantityPerOrder() {
    realm.checkIfValid();
    return (int) row.getLong(INDEX_MAXQUANTITYPERORDER);
  }

  @Override
  public void setMaxQuantityPerOrder(int value) {
    realm.checkIfValid();
      row.setLong(INDEX_MAXQUANTITYPERORDER, (long) value);
  }

  @Override
  public String getSaleStartDate() {
    realm.checkIfValid();
    return row.getString(INDEX_SALESTARTDATE);
  }

  @Override
  public void setSaleStartDate(String value) {
    realm.checkIfValid();
      row.setString(INDEX_SALESTARTDATE, (String) value);
  }

  @Override
  public String getSaleEndDate() {
    realm.checkIfValid();
    return row.getString(INDEX_SALEENDDATE);
  }

  @Override
  public void setSaleEndDate(String value) {
    realm.checkIfValid();
      row.setString(INDEX_SALEENDDATE, (String) value);
  }

  /**
   * Boolean columns read straight into the primitive, so a row whose value was never set reads
   * back as the column default rather than failing.
   */
  @Override
  public boolean isAvailable() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_ISAVAILABLE);
  }

  @Override
  public void setIsAvailable(boolean value) {
    realm.checkIfValid();
      row.setBoolean(INDEX_ISAVAILABLE, (boolean) value);
  }

  @Override
  public boolean isClosed() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_ISCLOSED);
  }

  @Override
  public void setIsClosed(boolean value) {
    realm.checkIfValid();
      row.setBoolean(INDEX_ISCLOSED, (boolean) value);
  }

  @Override
  public boolean isSoldOut() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_ISSOLDOUT);
  }

  @Override
  public void setIsSoldOut(boolean value) {
    realm.checkIfValid();
      row.setBoolean(INDEX_ISSOLDOUT, (boolean) value);
  }

  @Override
  public String getColor() {
    realm.checkIfValid();
    return row.getString(INDEX_COLOR);
  }

  @Override
  public void setColor(String value) {
    realm.checkIfValid();
      row.setString(INDEX_COLOR, (String) value);
  }

  /**
   * The getDouble result is already a double, so the cast has no effect on the value; prices are
   * stored as binary floating point, not as exact decimals.
   */
  @Override
  public double getOriginalPrice() {
    realm.checkIfValid();
    return (double) row.getDouble(INDEX_ORIGINALPRICE);
  }

  @Override
  public void setOriginalPrice(double value) {
    realm.checkIfValid();
      row.setDouble(INDEX_ORIGINALPRICE, (double) value);
  }

  @Override
  public double getCurrentPrice() {
    realm.checkIfValid();
    return (double) row.getDouble(INDEX_CURRENTPRICE);
  }

  @Override
  public void setCurrentPrice(double value) {
    realm.checkIfValid();
      row.setDouble(INDEX_CURRENTPRICE, (double) value);
  }

  /**
   * Same narrowing as getTt_id: a long column value beyond int range wraps when read back.
   */
  @Override
  public int getDisplayOrder() {
    realm.checkIfValid();
    return (int) row.getLong(INDEX_DISPLAYORDER);
  }

  @Override
  public void setDisplayOrder(int value) {
    realm.checkIfValid();
      row.setLong(INDEX_DISPLAYORDER, (long) value);
  }

  @Override
  public String getTicketDescription() {
    realm.checkIfValid();
    return row.getString(INDEX_TICKETDESCRIPTION);
  }

  /**
   * Like every setter, this one runs realm.checkIfValid() first and only then writes to the row,
   * so the index used is whatever validateTable last stored.
   */
  @Override
  public void setTicketDescription(String value) {
    realm.checkIfValid();
      row.setString(INDEX_TICKETDESCRIPTION, (String) value);
  }

  @Override
  public String getImageUrl() {
    realm.checkIfValid();
    return row.getString(INDEX_IMAGEURL);
  }

  @Override
  public void setImageUrl(String value) {
    realm.checkIfValid();
      row.setString(INDEX_IMAGEURL, (String) value);
  }

  /**
   * Returns the class_TicketType table, creating it with all 16 columns when missing; an existing
   * table is returned untouched, with no check of its columns, which is why validateTable exists
   * separately.
   */
  public static Table initTable(ImplicitTransaction transaction) {
    Table table;
    if (!transaction.hasTable("class_TicketType")) {
      table = transaction.getTable("class_TicketType");
      // Columns are added in the FIELD_NAMES order, and the types here must match those
      // validateTable demands (INTEGER for int fields, STRING, BOOLEAN, DOUBLE), or the next
      // validation throws RealmMigrationNeededException.
      table.addColumn(ColumnType.INTEGER, "tt_id");
      table.addColumn(ColumnType.STRING, "name");
      table.addColumn(ColumnType.STRING, "description");
      table.addColumn(ColumnType.INTEGER, "minQuantityPerOrder");
      table.addColumn(ColumnType.INTEGER, "maxQuantityPerOrder");
      table.addColumn(ColumnType.STRING, "saleStartDate");
      table.addColumn(ColumnType.STRING, "saleEndDate");
      table.addColumn(ColumnType.BOOLEAN, "isAvailable");
      table.addColumn(ColumnType.BOOLEAN, "isClosed");
      table.addColumn(ColumnType.BOOLEAN, "isSoldOut");
      table.addColumn(ColumnType.STRING, "color");
      table.addColumn(ColumnType.DOUBLE, "originalPrice");
      table.addColumn(ColumnType.DOUBLE, "currentPrice");
      table.addColumn(ColumnType.INTEGER, "displayOrder");
      table.addColumn(ColumnType.STRING, "ticketDescription");
      table.addColumn(ColumnType.STRING, "imageUrl");
      table.setPrimaryKey("");
    } else {
      table = transaction.getTable("class_TicketType");
    }
    return table;
  }

  /**
   * Confirms the on-disk table matches this class and, as a side effect, fills columnIndices and
   * every INDEX_* field; each mismatch throws RealmMigrationNeededException naming the realm path,
   * and the first failing check stops the method.
   */
  public static void validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_TicketType")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The TicketType class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_TicketType");
    // The exact count must be 16; a table with an extra column fails here even if all expected
    // columns are present, and one with 15 fails before any name is looked up.
    if (table.getColumnCount() != 16) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 16 but was " + table.getColumnCount());
    }
    Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
    // Reads name and type of columns 0 through 15 into a map, so the later per-field checks can
    // look types up by name regardless of column position.
    for (long i = 0; i < 16; i++) {
        columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    columnIndices = new HashMap<String, Long>();
    // getColumnIndex returns -1 for an unknown name, which is turned into a missing-field error;
    // for example a table whose "color" column was renamed stops here with "Field 'color' not
    // found".
    for (String fieldName : getFieldNames()) {
        long index = table.getColumnIndex(fieldName);
        if (index == -1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TicketType");
        }
        columnIndices.put(fieldName, index);
    }
    // The static indices are assigned here, before the per-field type checks below, so they
    // already reflect this table by the time any type check runs.
    INDEX_TT_ID = table.getColumnIndex("tt_id");
    INDEX_NAME = table.getColumnIndex("name");
    INDEX_DESCRIPTION = table.getColumnIndex("description");
    INDEX_MINQUANTITYPERORDER = table.getColumnIndex("minQuantityPerOrder");
    INDEX_MAXQUANTITYPERORDER = table.getColumnIndex("maxQuantityPerOrder");
    INDEX_SALESTARTDATE = table.getColumnIndex("saleStartDate");
    INDEX_SALEENDDATE = table.getColumnIndex("saleEndDate");
    INDEX_ISAVAILABLE = table.getColumnIndex("isAvailable");
    INDEX_ISCLOSED = table.getColumnIndex("isClosed");
    INDEX_ISSOLDOUT = table.getColumnIndex("isSoldOut");
    INDEX_COLOR = table.getColumnIndex("color");
    INDEX_ORIGINALPRICE = table.getColumnIndex("originalPrice");
    INDEX_CURRENTPRICE = table.getColumnIndex("currentPrice");
    INDEX_DISPLAYORDER = table.getColumnIndex("displayOrder");
    INDEX_TICKETDESCRIPTION = table.getColumnIndex("ticketDescription");
    INDEX_IMAGEURL = table.getColumnIndex("imageUrl");

    // Each property gets two checks in turn: presence of the name in the type map, then equality
    // with the expected ColumnType; for instance a tt_id stored as STRING passes the first and
    // fails the second with "Invalid type 'int'".
    if (!columnTypes.containsKey("tt_id")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tt_id'");
    }
    if (columnTypes.get("tt_id") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tt_id'");
    }

    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
    }
    if (columnTypes.get("name") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
    }

    if (!columnTypes.containsKey("description")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
    }
    if (columnTypes.get("description") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
    }

    if (!columnTypes.containsKey("minQuantityPerOrder")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'minQuantityPerOrder'");
    }
    if (columnTypes.get("minQuantityPerOrder") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'minQuantityPerOrder'");
    }

    if (!columnTypes.containsKey("maxQuantityPerOrder")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'maxQuantityPerOrder'");
    }
    if (columnTypes.get("maxQuantityPerOrder") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'maxQuantityPerOrder'");
    }

    if (!columnTypes.containsKey("saleStartDate")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'saleStartDate'");
    }
    if (columnTypes.get("saleStartDate") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'saleStartDate'");
    }

    if (!columnTypes.containsKey("saleEndDate")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'saleEndDate'");
    }
    if (columnTypes.get("saleEndDate") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'saleEndDate'");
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

    if (!columnTypes.containsKey("color")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color'");
    }
    if (columnTypes.get("color") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'color'");
    }

    // Both price fields must be DOUBLE columns; a FLOAT column would fail here even though Java
    // could widen it.
    if (!columnTypes.containsKey("originalPrice")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'originalPrice'");
    }
    if (columnTypes.get("originalPrice") != ColumnType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'originalPrice'");
    }

    if (!columnTypes.containsKey("currentPrice")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentPrice'");
    }
    if (columnTypes.get("currentPrice") != ColumnType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'currentPrice'");
    }

    if (!columnTypes.containsKey("displayOrder")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'displayOrder'");
    }
    if (columnTypes.get("displayOrder") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'displayOrder'");
    }

    if (!columnTypes.containsKey("ticketDescription")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketDescription'");
    }
    if (columnTypes.get("ticketDescription") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ticketDescription'");
    }

    if (!columnTypes.containsKey("imageUrl")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageUrl'");
    }
    if (columnTypes.get("imageUrl") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imageUrl'");
    }
  }

  /**
   * Returns the same table name that initTable and validateTable use, so all three stay in
   * agreement.
   */
  public static String getTableName() {
    return "class_TicketType";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Exposes the map filled by validateTable; it is the same mutable HashMap object, not a copy.
   */
  public static Map<String,Long> getColumnIndices() {
    return columnIndices;
  }

  /**
   * Creates a new row first and then copies the JSON values onto it, so a JSONException partway
   * through leaves a row with only the fields set before the failure.
   */
  public static zalvotia.event.user.model.TicketType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    zalvotia.event.user.model.TicketType obj = realm.createObject(zalvotia.event.user.model.TicketType.class);
    // Primitive fields that are absent or null are left untouched; null strings become "".
    if (!json.isNull("tt_id")) {
      // getInt converts numeric strings and doubles as org.json allows, so "7" or 7.9 both set 7,
      // while a non-numeric string throws JSONException.
      obj.setTt_id((int) json.getInt("tt_id"));
    }
    // String fields distinguish absent from null: an absent key leaves the column as created,
    // while an explicit JSON null writes an empty string.
    if (json.has("name")) {
      if (json.isNull("name")) {
        obj.setName("");
      } else {
        obj.setName((String) json.getString("name"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        obj.setDescription("");
      } else {
        obj.setDescription((String) json.getString("description"));
      }
    }
    if (!json.isNull("minQuantityPerOrder")) {
      obj.setMinQuantityPerOrder((int) json.getInt("minQuantityPerOrder"));
    }
    if (!json.isNull("maxQuantityPerOrder")) {
      obj.setMaxQuantityPerOrder((int) json.getInt("maxQuantityPerOrder"));
    }
    if (json.has("saleStartDate")) {
      if (json.isNull("saleStartDate")) {
        obj.setSaleStartDate("");
      } else {
        obj.setSaleStartDate((String) json.getString("saleStartDate"));
      }
    }
    if (json.has("saleEndDate")) {
      if (json.isNull("saleEndDate")) {
        obj.setSaleEndDate("");
      } else {
        obj.setSaleEndDate((String) json.getString("saleEndDate"));
      }
    }
    // getBoolean accepts true or false and the strings "true" or "false" in any case; any other
    // value throws JSONException.
    if (!json.isNull("isAvailable")) {
      obj.setIsAvailable((boolean) json.getBoolean("isAvailable"));
    }
    if (!json.isNull("isClosed")) {
      obj.setIsClosed((boolean) json.getBoolean("isClosed"));
    }
    if (!json.isNull("isSoldOut")) {
      obj.setIsSoldOut((boolean) json.getBoolean("isSoldOut"));
    }
    if (json.has("color")) {
      if (json.isNull("color")) {
        obj.setColor("");
      } else {
        obj.setColor((String) json.getString("color"));
      }
    }
    // getDouble parses numbers or numeric strings; for example "12.50" becomes 12.5.
    if (!json.isNull("originalPrice")) {
      obj.setOriginalPrice((double) json.getDouble("originalPrice"));
    }
    if (!json.isNull("currentPrice")) {
      obj.setCurrentPrice((double) json.getDouble("currentPrice"));
    }
    if (!json.isNull("displayOrder")) {
      obj.setDisplayOrder((int) json.getInt("displayOrder"));
    }
    if (json.has("ticketDescription")) {
      if (json.isNull("ticketDescription")) {
        obj.setTicketDescription("");
      } else {
        obj.setTicketDescription((String) json.getString("ticketDescription"));
      }
    }
    if (json.has("imageUrl")) {
      if (json.isNull("imageUrl")) {
        obj.setImageUrl("");
      } else {
        obj.setImageUrl((String) json.getString("imageUrl"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream, starting at its opening brace and consuming through its
   * closing brace, so the reader is left just after this object for the caller to continue.
   */
  public static zalvotia.event.user.model.TicketType createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    zalvotia.event.user.model.TicketType obj = realm.createObject(zalvotia.event.user.model.TicketType.class);
    // Fails with an exception if the next token is not the start of an object; the row has already
    // been created by this point.
    reader.beginObject();
    while (reader.hasNext()) {
      // Keys are matched in any order they appear; a key repeated in the stream is applied again,
      // so the last occurrence wins.
      String name = reader.nextName();
      if (name.equals("tt_id")) {
        // A JSON null for a primitive field must still be consumed with skipValue, otherwise the
        // next nextName call would find a value token instead of a name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setTt_id((int) reader.nextInt());
        }
      } else if (name.equals("name")) {
        if (reader.peek() == JsonToken.NULL) {
          // For string fields the empty string is written before skipping the null token, matching
          // the JSONObject path.
          obj.setName("");
          reader.skipValue();
        } else {
          obj.setName((String) reader.nextString());
        }
      } else if (name.equals("description")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setDescription("");
          reader.skipValue();
        } else {
          obj.setDescription((String) reader.nextString());
        }
      } else if (name.equals("minQuantityPerOrder")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setMinQuantityPerOrder((int) reader.nextInt());
        }
      } else if (name.equals("maxQuantityPerOrder")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setMaxQuantityPerOrder((int) reader.nextInt());
        }
      } else if (name.equals("saleStartDate")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setSaleStartDate("");
          reader.skipValue();
        } else {
          obj.setSaleStartDate((String) reader.nextString());
        }
      } else if (name.equals("saleEndDate")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setSaleEndDate("");
          reader.skipValue();
        } else {
          obj.setSaleEndDate((String) reader.nextString());
        }
      } else if (name.equals("isAvailable")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setIsAvailable((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isClosed")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setIsClosed((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isSoldOut")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setIsSoldOut((boolean) reader.nextBoolean());
        }
      } else if (name.equals("color")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setColor("");
          reader.skipValue();
        } else {
          obj.setColor((String) reader.nextString());
        }
      } else if (name.equals("originalPrice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setOriginalPrice((double) reader.nextDouble());
        }
      } else if (name.equals("currentPrice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setCurrentPrice((double) reader.nextDouble());
        }
      } else if (name.equals("displayOrder")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisplayOrder((int) reader.nextInt());
        }
      } else if (name.equals("ticketDescription")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setTicketDescription("");
          reader.skipValue();
        } else {
          obj.setTicketDescription((String) reader.nextString());
        }
      } else if (name.equals("imageUrl")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.setImageUrl("");
          reader.skipValue();
        } else {
          obj.setImageUrl((String) reader.nextString());
        }
      } else {
        // Unknown keys are consumed whole, including nested objects or arrays, so extra properties
        // in the input are tolerated.
        reader.skipValue();
      }
    }
    // Must pair with beginObject above; it throws if the object was not fully read, which the
    // hasNext loop guarantees does not happen.
    reader.endObject();
    return obj;
  }

  /**
   * Returns the argument itself when it already belongs to a realm whose path equals the target's,
   * and otherwise hands it to copy, which makes a new row.
   */
  public static zalvotia.event.user.model.TicketType copyOrUpdate(Realm realm, zalvotia.event.user.model.TicketType object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // Standalone objects have a null realm, so they always fall through to copy; only path
    // equality is compared, not instance identity.
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    return copy(realm, object, update, cache);
  }

  /**
   * Makes a new row in the given realm and copies every property from newObject, mapping null
   * strings to empty strings; the cache records the mapping from the source to the new proxy.
   */
  public static zalvotia.event.user.model.TicketType copy(Realm realm, zalvotia.event.user.model.TicketType newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    zalvotia.event.user.model.TicketType realmObject = realm.createObject(zalvotia.event.user.model.TicketType.class);
    // The entry goes in before any field is set, so the source object is already mapped to its new
    // row even if a later setter throws.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.setTt_id(newObject.getTt_id());
    // A null name on the source becomes "" in the row, so a round trip through copy turns null
    // into the empty string.
    realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
    realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
    realmObject.setMinQuantityPerOrder(newObject.getMinQuantityPerOrder());
    realmObject.setMaxQuantityPerOrder(newObject.getMaxQuantityPerOrder());
    realmObject.setSaleStartDate(newObject.getSaleStartDate() != null ? newObject.getSaleStartDate() : "");
    realmObject.setSaleEndDate(newObject.getSaleEndDate() != null ? newObject.getSaleEndDate() : "");
    realmObject.setIsAvailable(newObject.isAvailable());
    realmObject.setIsClosed(newObject.isClosed());
    realmObject.setIsSoldOut(newObject.isSoldOut());
    realmObject.setColor(newObject.getColor() != null ? newObject.getColor() : "");
    realmObject.setOriginalPrice(newObject.getOriginalPrice());
    realmObject.setCurrentPrice(newObject.getCurrentPrice());
    realmObject.setDisplayOrder(newObject.getDisplayOrder());
    realmObject.setTicketDescription(newObject.getTicketDescription() != null ? newObject.getTicketDescription() : "");
    realmObject.setImageUrl(newObject.getImageUrl() != null ? newObject.getImageUrl() : "");
    return realmObject;
  }

  /**
   * Overwrites every property of an existing row from newObject with the same null-to-empty rule
   * as copy, and returns the row object it was given.
   */
  static zalvotia.event.user.model.TicketType update(Realm realm, zalvotia.event.user.model.TicketType realmObject, zalvotia.event.user.model.TicketType newObject, Map<RealmObject,RealmObjectProxy> cache) {
    realmObject.setTt_id(newObject.getTt_id());
    realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
    realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
    realmObject.setMinQuantityPerOrder(newObject.getMinQuantityPerOrder());
    realmObject.setMaxQuantityPerOrder(newObject.getMaxQuantityPerOrder());
    realmObject.setSaleStartDate(newObject.getSaleStartDate() != null ? newObject.getSaleStartDate() : "");
    realmObject.setSaleEndDate(newObject.getSaleEndDate() != null ? newObject.getSaleEndDate() : "");
    realmObject.setIsAvailable(newObject.isAvailable());
    realmObject.setIsClosed(newObject.isClosed());
    realmObject.setIsSoldOut(newObject.isSoldOut());
    realmObject.setColor(newObject.getColor() != null ? newObject.getColor() : "");
    realmObject.setOriginalPrice(newObject.getOriginalPrice());
    realmObject.setCurrentPrice(newObject.getCurrentPrice());
    realmObject.setDisplayOrder(newObject.getDisplayOrder());
    realmObject.setTicketDescription(newObject.getTicketDescription() != null ? newObject.getTicketDescription() : "");
    realmObject.setImageUrl(newObject.getImageUrl() != null ? newObject.getImageUrl() : "");
    return realmObject;
  }

  /**
   * Produces a one-line dump such as "TicketType = [{tt_id:3},{name:VIP},...,{imageUrl:}]"; an
   * invalid object short-circuits to "Invalid object" so no accessor is called on a dead row.
   */
  @Override
  public String toString() {
    if (!isValid()) {
      return "Invalid object";
    }
    // Each property is appended as {name:value} with commas between them and no trailing comma;
    // null strings would print as "null", though the copy paths here store "" instead.
    StringBuilder stringBuilder = new StringBuilder("TicketType = [");
    stringBuilder.append("{tt_id:");
    stringBuilder.append(getTt_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(getName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(getDescription());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{minQuantityPerOrder:");
    stringBuilder.append(getMinQuantityPerOrder());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxQuantityPerOrder:");
    stringBuilder.append(getMaxQuantityPerOrder());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saleStartDate:");
    stringBuilder.append(getSaleStartDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saleEndDate:");
    stringBuilder.append(getSaleEndDate());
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
    stringBuilder.append("{color:");
    stringBuilder.append(getColor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{originalPrice:");
    stringBuilder.append(getOriginalPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentPrice:");
    stringBuilder.append(getCurrentPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayOrder:");
    stringBuilder.append(getDisplayOrder());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ticketDescription:");
    stringBuilder.append(getTicketDescription());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageUrl:");
    stringBuilder.append(getImageUrl());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines realm path, table name and row index with the usual 17/31 scheme, so two proxies for
   * the same row in the same file hash equally.
   */
  @Override
  public int hashCode() {
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XORing its high and low halves; for row 5 the
    // high half is 0, so this adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are the same class and point at the same row of the same
   * table in a realm with the same path; matching property values alone do not make them equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing classes rather than using instanceof means a plain TicketType, even with identical
    // values, never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    TicketTypeRealmProxy aTicketType = (TicketTypeRealmProxy)o;

    String path = realm.getPath();
    String otherPath = aTicketType.realm.getPath();
    // Null-tolerant comparison: two null paths count as equal, and a null on one side only counts
    // as different.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aTicketType.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared last as the cheapest check once the realm and table are known to
    // match.
    if (row.getIndex() != aTicketType.row.getIndex()) return false;

    return true;
  }

}
