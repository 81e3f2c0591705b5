/*
 * Maps the OrderTicket model onto a Realm table named class_OrderTicket, which has five scalar
 * columns, three single links and two link lists. Static methods either build that table
 * (initTable) or check an existing one against the expected schema (validateTable). validateTable
 * also fills the static column indexes that every accessor reads, so it must run before any
 * instance is used. Instances read and write their own row through the realm and row fields
 * inherited from the model, and each scalar accessor first asks the realm to confirm it is still
 * valid. Objects enter the realm from a JSONObject, from a streaming JsonReader, or by copying
 * through copyOrUpdate, which matches rows on the oid primary key, hands linked objects to their
 * own proxies and shares an identity cache across those nested calls.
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

import zalvotia.event.user.model.Buyer;
import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.OrderDetail;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.model.Showing;
import zalvotia.event.user.model.Ticket;

/**
 * Extends the model so it can be returned wherever an OrderTicket is expected, while the
 * overridden accessors redirect every field to the backing table row instead of Java fields; the
 * RealmObjectProxy type is what the copy and update caches store as values.
 */
public class OrderTicketRealmProxy extends OrderTicket
    implements RealmObjectProxy{

    /**
     * Column positions in class_OrderTicket, shared by all instances and assigned only in
     * validateTable; before it runs they hold the Java default 0.
     */
    private static long INDEX_OID;
    private static long INDEX_ORDERCODE;
    private static long INDEX_CREATEDDATE;
    private static long INDEX_AMOUNT;
    private static long INDEX_PAYMENTSTATUS;
    private static long INDEX_BUYER;
    private static long INDEX_SHOWING;
    private static long INDEX_ORDERDETAILLIST;
    private static long INDEX_TICKETLIST;
    private static long INDEX_EVENT;

    /**
     * Model field names in the same order initTable adds the columns; validateTable walks this
     * list to require each column and record its index, and the unmodifiable wrapper keeps callers
     * of getFieldNames from altering the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("oid");
        fieldNames.add("orderCode");
        fieldNames.add("createdDate");
        fieldNames.add("amount");
        fieldNames.add("paymentStatus");
        fieldNames.add("buyer");
        fieldNames.add("showing");
        fieldNames.add("orderDetailList");
        fieldNames.add("ticketList");
        fieldNames.add("event");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map rebuilt on every validateTable call and handed out by getColumnIndices; it
     * stays null until validation has run once.
     */
    private static Map<String,Long> columnIndices;

    @Override
    public int getOid() {
        realm.checkIfValid();
        // The column holds a 64-bit integer while the model uses int, so the cast keeps only the
        // low 32 bits; a stored 4294967297 would read back as 1. Values written through setOid
        // always fit.
        return (int) row.getLong(INDEX_OID);
    }

    @Override
    public void setOid(int oid) {
        realm.checkIfValid();
        row.setLong(INDEX_OID, (long) oid);
    }

    @Override
    public String getOrderCode() {
        realm.checkIfValid();
        return row.getString(INDEX_ORDERCODE);
    }

    @Override
    public void setOrderCode(String orderCode) {
        realm.checkIfValid();
        row.setString(INDEX_ORDERCODE, orderCode);
    }

    @Override
    public String getCreatedDate() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATEDDATE);
    }

    @Override
    public void setCreatedDate(String createdDate) {
        realm.checkIfValid();
        row.setString(INDEX_CREATEDDATE, createdDate);
    }

    @Override
    public double getAmount() {
        realm.checkIfValid();
        return row.getDouble(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(double amount) {
        realm.checkIfValid();
        row.setDouble(INDEX_AMOUNT, amount);
    }

    @Override
    public int getPaymentStatus() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PAYMENTSTATUS);
    }

    @Override
    public void setPaymentStatus(int paymentStatus) {
        realm.checkIfValid();
        row.setLong(INDEX_PAYMENTSTATUS, (long) paymentStatus);
    }

    @Override
    public Buyer getBuyer() {
        // A link column holds either nothing or the index of a row in class_Buyer; the target is
        // looked up through realm.get on every call and not kept here.
        if (row.isNullLink(INDEX_BUYER))
            return null;
        return (Buyer)realm.get(Buyer.class, row.getLink(INDEX_BUYER));
    }

    @Override
    public void setBuyer(Buyer buyer) {
        // null clears only this row's link; the Buyer row itself is not touched here.
        if (buyer == null) {
            row.nullifyLink(INDEX_BUYER);
            return;
        }
        // Only the target's row index is stored, so the Buyer passed in must already be managed,
        // with its row set, and belong to the table this column links to.
        row.setLink(INDEX_BUYER, buyer.row.getIndex());
    }

    @Override
    public Showing getShowing() {
        // Same null-or-row-index scheme as the buyer link, resolved against class_Showing.
        if (row.isNullLink(INDEX_SHOWING))
            return null;
        return (Showing)realm.get(Showing.class, row.getLink(INDEX_SHOWING));
    }

    @Override
    public void setShowing(Showing showing) {
        // null clears the link; otherwise the Showing must be managed so that its row index
        // exists.
        if (showing == null) {
            row.nullifyLink(INDEX_SHOWING);
            return;
        }
        row.setLink(INDEX_SHOWING, showing.row.getIndex());
    }

    @Override
    public RealmList<OrderDetail> getOrderDetailList() {
        // Wraps the row's live link list on each call; adding to or clearing the returned
        // RealmList changes the stored links directly, which is how the JSON and copy methods fill
        // this column.
        return new RealmList<OrderDetail>(OrderDetail.class, row.getLinkList(INDEX_ORDERDETAILLIST), realm);
    }

    @Override
    public void setOrderDetailList(RealmList<OrderDetail> orderDetailList) {
        LinkView links = row.getLinkList(INDEX_ORDERDETAILLIST);
        // A null argument leaves the existing links as they were; only a non-null list replaces
        // them.
        if (orderDetailList == null) {
            return;
        }
        // Clearing first makes this a replacement, not an append: setting a list of two details on
        // a row that linked three leaves exactly those two, in the given order.
        links.clear();
        for (RealmObject linkedObject : orderDetailList) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<Ticket> getTicketList() {
        return new RealmList<Ticket>(Ticket.class, row.getLinkList(INDEX_TICKETLIST), realm);
    }

    @Override
    public void setTicketList(RealmList<Ticket> ticketList) {
        LinkView links = row.getLinkList(INDEX_TICKETLIST);
        // Same replace-or-ignore rule as setOrderDetailList: null keeps the current tickets, while
        // a list clears them and refills the column in order.
        if (ticketList == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : ticketList) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public Event getEvent() {
        // The event link follows the same scheme, resolved against class_Event.
        if (row.isNullLink(INDEX_EVENT))
            return null;
        return (Event)realm.get(Event.class, row.getLink(INDEX_EVENT));
    }

    @Override
    public void setEvent(Event event) {
        // null clears the link; otherwise the Event must be managed for its row index to be read.
        if (event == null) {
            row.nullifyLink(INDEX_EVENT);
            return;
        }
        row.setLink(INDEX_EVENT, event.row.getIndex());
    }

    /**
     * Returns the class_OrderTicket table and builds its ten columns only when the table does not
     * exist yet; an existing table is returned as found, and checking its shape is left to
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table = null;
        if(!transaction.hasTable("class_OrderTicket")) {
            table = transaction.getTable("class_OrderTicket");
            table.addColumn(ColumnType.INTEGER, "oid");
            table.addColumn(ColumnType.STRING, "orderCode");
            table.addColumn(ColumnType.STRING, "createdDate");
            table.addColumn(ColumnType.DOUBLE, "amount");
            table.addColumn(ColumnType.INTEGER, "paymentStatus");
            // A link column needs its target table to exist, so each linked class's table is built
            // first; that call may in turn build further tables it links to.
            if (!transaction.hasTable("class_Buyer")){
                BuyerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "buyer", transaction.getTable("class_Buyer"));
            if (!transaction.hasTable("class_Showing")){
                ShowingRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "showing", transaction.getTable("class_Showing"));
            if (!transaction.hasTable("class_OrderDetail")){
                OrderDetailRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "orderDetailList", transaction.getTable("class_OrderDetail"));
            if (!transaction.hasTable("class_Ticket")){
                TicketRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "ticketList", transaction.getTable("class_Ticket"));
            if (!transaction.hasTable("class_Event")){
                EventRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "event", transaction.getTable("class_Event"));
            // oid gets a search index and becomes the primary key, and the findFirstLong lookups
            // in copyOrUpdate and the JSON update path search on that key column.
            table.addSearchIndex(table.getColumnIndex("oid"));
            table.setPrimaryKey("oid");
        }else{
            table = transaction.getTable("class_OrderTicket");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * model: a missing table, a column count other than 10, a missing field, a wrong column type,
     * oid not being an indexed primary key, or a link whose target table has a different schema.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OrderTicket")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The OrderTicket class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OrderTicket");
        final long columnCount = table.getColumnCount();
        // An exact count is required, so a table with an eleventh column fails here even if all
        // ten expected fields are present.
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + columnCount);
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records each column's type by name, so every later type check is a map lookup.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name, so a renamed or dropped field stops
            // validation here.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type OrderTicket");
            }
            columnIndices.put(fieldName, index);
        }

        // These assignments happen before the type and link checks below, so if one of those
        // checks throws, the new indexes and columnIndices stay in place.
        INDEX_OID = table.getColumnIndex("oid");
        INDEX_ORDERCODE = table.getColumnIndex("orderCode");
        INDEX_CREATEDDATE = table.getColumnIndex("createdDate");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_PAYMENTSTATUS = table.getColumnIndex("paymentStatus");
        INDEX_BUYER = table.getColumnIndex("buyer");
        INDEX_SHOWING = table.getColumnIndex("showing");
        INDEX_ORDERDETAILLIST = table.getColumnIndex("orderDetailList");
        INDEX_TICKETLIST = table.getColumnIndex("ticketList");
        INDEX_EVENT = table.getColumnIndex("event");

        // Each scalar column must have the type its Java field maps to: int to INTEGER, String to
        // STRING, double to DOUBLE.
        if (!columnTypes.containsKey("oid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oid'");
        } else if (columnTypes.get("oid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'oid'");
        }
        // getPrimaryKey returns a column index, so this compares positions: oid must be the key
        // column itself, not merely present.
        if (table.getPrimaryKey() != table.getColumnIndex("oid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'oid'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("oid"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'oid'");
        }
        if (!columnTypes.containsKey("orderCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderCode'");
        } else if (columnTypes.get("orderCode") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'orderCode'");
        }
        if (!columnTypes.containsKey("createdDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdDate'");
        } else if (columnTypes.get("createdDate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'createdDate'");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        } else if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount'");
        }
        if (!columnTypes.containsKey("paymentStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paymentStatus'");
        } else if (columnTypes.get("paymentStatus") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'paymentStatus'");
        }
        if (!columnTypes.containsKey("buyer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buyer'");
        } else if (columnTypes.get("buyer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Buyer' for field 'buyer'");
        }
        // For each link, the target table must exist and, through hasSameSchema, match the table
        // the link column points at, which is read using the index assigned above.
        if (!transaction.hasTable("class_Buyer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Buyer' for field 'buyer'");
        }
        Table tableForBuyer = transaction.getTable("class_Buyer");
        if (!table.getLinkTarget(INDEX_BUYER).hasSameSchema(tableForBuyer)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'buyer': '" + table.getLinkTarget(INDEX_BUYER).getName() + "' expected - was '" + tableForBuyer.getName() + "'");
        }
        if (!columnTypes.containsKey("showing")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'showing'");
        } else if (columnTypes.get("showing") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Showing' for field 'showing'");
        }
        if (!transaction.hasTable("class_Showing")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Showing' for field 'showing'");
        }
        Table tableForShowing = transaction.getTable("class_Showing");
        if (!table.getLinkTarget(INDEX_SHOWING).hasSameSchema(tableForShowing)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'showing': '" + table.getLinkTarget(INDEX_SHOWING).getName() + "' expected - was '" + tableForShowing.getName() + "'");
        }
        if (!columnTypes.containsKey("orderDetailList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderDetailList'");
        } else if (columnTypes.get("orderDetailList") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'OrderDetail' for field 'orderDetailList'");
        }
        if (!transaction.hasTable("class_OrderDetail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_OrderDetail' for field 'orderDetailList'");
        }
        Table tableForOrderDetail = transaction.getTable("class_OrderDetail");
        if (!table.getLinkTarget(INDEX_ORDERDETAILLIST).hasSameSchema(tableForOrderDetail)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'orderDetailList': '" + table.getLinkTarget(INDEX_ORDERDETAILLIST).getName() + "' expected - was '" + tableForOrderDetail.getName() + "'");
        }
        if (!columnTypes.containsKey("ticketList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ticketList'");
        } else if (columnTypes.get("ticketList") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Ticket' for field 'ticketList'");
        }
        if (!transaction.hasTable("class_Ticket")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Ticket' for field 'ticketList'");
        }
        Table tableForTicket = transaction.getTable("class_Ticket");
        if (!table.getLinkTarget(INDEX_TICKETLIST).hasSameSchema(tableForTicket)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'ticketList': '" + table.getLinkTarget(INDEX_TICKETLIST).getName() + "' expected - was '" + tableForTicket.getName() + "'");
        }
        if (!columnTypes.containsKey("event")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event'");
        } else if (columnTypes.get("event") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Event' for field 'event'");
        }
        if (!transaction.hasTable("class_Event")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Event' for field 'event'");
        }
        Table tableForEvent = transaction.getTable("class_Event");
        if (!table.getLinkTarget(INDEX_EVENT).hasSameSchema(tableForEvent)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'event': '" + table.getLinkTarget(INDEX_EVENT).getName() + "' expected - was '" + tableForEvent.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_OrderTicket";
    }

    /**
     * Returns the same read-only list instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map from the latest validateTable run, or null if none has run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static OrderTicket createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        OrderTicket obj = null;
        if (update) {
            Table table = realm.getTable(OrderTicket.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for a JSON null, so in either
            // case no lookup happens and a new object is created below.
            if (!json.isNull("oid")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("oid"));
                if (rowIndex != -1) {
                    obj = new OrderTicketRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(OrderTicket.class);
        }
        if (!json.isNull("oid")) {
            // For a matched row this writes back the value it was found by; for a new row it sets
            // the key taken from the JSON.
            obj.setOid((int) json.getInt("oid"));
        }
        // has() separates an absent key, which leaves the stored string as it is, from an explicit
        // null, which becomes "": {"orderCode":null} stores an empty string, while {} leaves
        // orderCode untouched.
        if (json.has("orderCode")) {
            if (json.isNull("orderCode")) {
                obj.setOrderCode("");
            } else {
                obj.setOrderCode((String) json.getString("orderCode"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                obj.setCreatedDate("");
            } else {
                obj.setCreatedDate((String) json.getString("createdDate"));
            }
        }
        // Unlike the strings, amount and the other non-string fields are skipped both when missing
        // and when null, so a JSON null never resets them.
        if (!json.isNull("amount")) {
            obj.setAmount((double) json.getDouble("amount"));
        }
        if (!json.isNull("paymentStatus")) {
            obj.setPaymentStatus((int) json.getInt("paymentStatus"));
        }
        if (!json.isNull("buyer")) {
            Buyer buyerObj = BuyerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("buyer"), update);
            obj.setBuyer(buyerObj);
        }
        if (!json.isNull("showing")) {
            Showing showingObj = ShowingRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("showing"), update);
            obj.setShowing(showingObj);
        }
        if (!json.isNull("orderDetailList")) {
            // The list is cleared before refilling, so on an update the JSON array fully replaces
            // the stored details and an empty array leaves the list empty; each getOrderDetailList
            // call returns a fresh wrapper around the same stored list.
            obj.getOrderDetailList().clear();
            JSONArray array = json.getJSONArray("orderDetailList");
            for (int i = 0; i < array.length(); i++) {
                OrderDetail item = OrderDetailRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getOrderDetailList().add(item);
            }
        }
        if (!json.isNull("ticketList")) {
            obj.getTicketList().clear();
            JSONArray array = json.getJSONArray("ticketList");
            for (int i = 0; i < array.length(); i++) {
                Ticket item = TicketRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTicketList().add(item);
            }
        }
        if (!json.isNull("event")) {
            Event eventObj = EventRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("event"), update);
            obj.setEvent(eventObj);
        }
        return obj;
    }

    /**
     * Always creates a new row, never looks one up, and reads a single JSON object whose start
     * must be the reader's next token. Known keys are accepted in any order, unknown keys are
     * skipped so the reader stays in step, and endObject leaves the reader just past this object.
     */
    public static OrderTicket createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OrderTicket obj = realm.createObject(OrderTicket.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("oid")) {
                // A JSON null must still be consumed with skipValue; otherwise the next nextName
                // call would meet a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setOid((int) reader.nextInt());
                }
            } else if (name.equals("orderCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    // As in the JSONObject path, a null string is stored as "" before the null
                    // token is consumed.
                    obj.setOrderCode((String) "");
                    reader.skipValue();
                } else {
                    obj.setOrderCode((String) reader.nextString());
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCreatedDate((String) "");
                    reader.skipValue();
                } else {
                    obj.setCreatedDate((String) reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAmount((double) reader.nextDouble());
                }
            } else if (name.equals("paymentStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPaymentStatus((int) reader.nextInt());
                }
            } else if (name.equals("buyer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The nested proxy reads the whole sub-object from the same reader, leaving it
                    // positioned at this object's next key.
                    Buyer buyerObj = BuyerRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setBuyer(buyerObj);
                }
            } else if (name.equals("showing")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    Showing showingObj = ShowingRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setShowing(showingObj);
                }
            } else if (name.equals("orderDetailList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Items are appended without clearing, because this row was created at the
                    // start of the method; an array of three details yields three links in array
                    // order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OrderDetail item = OrderDetailRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getOrderDetailList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("ticketList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ticket item = TicketRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getTicketList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("event")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    Event eventObj = EventRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setEvent(eventObj);
                }
            } else {
                // Consumes the whole value of an unrecognised key, including nested objects or
                // arrays, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a realm with the same path.
     * Otherwise, with update set, a row whose oid equals the object's oid is updated in place;
     * with no such row, or with update false, a new row is made through copy. The cache maps
     * source objects to their realm counterparts and is passed through every nested call.
     */
    public static OrderTicket copyOrUpdate(Realm realm, OrderTicket object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        OrderTicket realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OrderTicket.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstLong returns -1 when no row has this key, and that turns the call into a
            // plain copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getOid());
            if (rowIndex != -1) {
                realmObject = new OrderTicketRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The matched row is cached before update runs, so any nested call that consults
                // the cache reuses this row for this source object.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static OrderTicket copy(Realm realm, OrderTicket newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key value from the start, and the cache entry is
        // made before any link is followed, so a linked object reaching this source object again
        // maps to the same row.
        OrderTicket realmObject = realm.createObject(OrderTicket.class, newObject.getOid());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setOid(newObject.getOid());
        // A null string becomes "", so copying an object whose orderCode is null stores an empty
        // string.
        realmObject.setOrderCode(newObject.getOrderCode() != null ? newObject.getOrderCode() : "");
        realmObject.setCreatedDate(newObject.getCreatedDate() != null ? newObject.getCreatedDate() : "");
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPaymentStatus(newObject.getPaymentStatus());

        {
            Buyer buyerObj = newObject.getBuyer();
            // Only non-null links are written here; update, by contrast, sets the link to null
            // when the source has none.
            if (buyerObj != null) {
                Buyer cachebuyer = (Buyer) cache.get(buyerObj);
                if (cachebuyer != null) {
                    realmObject.setBuyer(cachebuyer);
                } else {
                    realmObject.setBuyer(BuyerRealmProxy.copyOrUpdate(realm, buyerObj, update, cache));
                }
            }
        }

        {
            Showing showingObj = newObject.getShowing();
            if (showingObj != null) {
                Showing cacheshowing = (Showing) cache.get(showingObj);
                if (cacheshowing != null) {
                    realmObject.setShowing(cacheshowing);
                } else {
                    realmObject.setShowing(ShowingRealmProxy.copyOrUpdate(realm, showingObj, update, cache));
                }
            }
        }

        RealmList<OrderDetail> orderDetailListList = newObject.getOrderDetailList();
        if (orderDetailListList != null) {
            RealmList<OrderDetail> orderDetailListRealmList = realmObject.getOrderDetailList();
            for (int i = 0; i < orderDetailListList.size(); i++) {
                OrderDetail orderDetailListItem = orderDetailListList.get(i);
                // Each item is checked in the cache first, so an item that already has a realm
                // counterpart is linked to it instead of going through copyOrUpdate again; other
                // items are copied or updated with the caller's update flag.
                OrderDetail cacheorderDetailList = (OrderDetail) cache.get(orderDetailListItem);
                if (cacheorderDetailList != null) {
                    orderDetailListRealmList.add(cacheorderDetailList);
                } else {
                    orderDetailListRealmList.add(OrderDetailRealmProxy.copyOrUpdate(realm, orderDetailListList.get(i), update, cache));
                }
            }
        }

        RealmList<Ticket> ticketListList = newObject.getTicketList();
        if (ticketListList != null) {
            RealmList<Ticket> ticketListRealmList = realmObject.getTicketList();
            for (int i = 0; i < ticketListList.size(); i++) {
                Ticket ticketListItem = ticketListList.get(i);
                Ticket cacheticketList = (Ticket) cache.get(ticketListItem);
                if (cacheticketList != null) {
                    ticketListRealmList.add(cacheticketList);
                } else {
                    ticketListRealmList.add(TicketRealmProxy.copyOrUpdate(realm, ticketListList.get(i), update, cache));
                }
            }
        }

        {
            Event eventObj = newObject.getEvent();
            if (eventObj != null) {
                Event cacheevent = (Event) cache.get(eventObj);
                if (cacheevent != null) {
                    realmObject.setEvent(cacheevent);
                } else {
                    realmObject.setEvent(EventRealmProxy.copyOrUpdate(realm, eventObj, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except oid, which is what it was matched on, so
     * the row mirrors the source exactly; nested objects always go through copyOrUpdate with
     * update true, whatever flag the outer caller used.
     */
    static OrderTicket update(Realm realm, OrderTicket realmObject, OrderTicket newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setOrderCode(newObject.getOrderCode() != null ? newObject.getOrderCode() : "");
        realmObject.setCreatedDate(newObject.getCreatedDate() != null ? newObject.getCreatedDate() : "");
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPaymentStatus(newObject.getPaymentStatus());
        {
            Buyer buyerObj = newObject.getBuyer();
            if (buyerObj != null) {
                Buyer cachebuyer = (Buyer) cache.get(buyerObj);
                if (cachebuyer != null) {
                    realmObject.setBuyer(cachebuyer);
                } else {
                    realmObject.setBuyer(BuyerRealmProxy.copyOrUpdate(realm, buyerObj, true, cache));
                }
            } else {
                // A source without a buyer clears the stored link, so an update cannot leave
                // behind a buyer the source no longer has.
                realmObject.setBuyer(null);
            }
        }
        {
            Showing showingObj = newObject.getShowing();
            if (showingObj != null) {
                Showing cacheshowing = (Showing) cache.get(showingObj);
                if (cacheshowing != null) {
                    realmObject.setShowing(cacheshowing);
                } else {
                    realmObject.setShowing(ShowingRealmProxy.copyOrUpdate(realm, showingObj, true, cache));
                }
            } else {
                realmObject.setShowing(null);
            }
        }
        RealmList<OrderDetail> orderDetailListList = newObject.getOrderDetailList();
        RealmList<OrderDetail> orderDetailListRealmList = realmObject.getOrderDetailList();
        // Clearing comes before the null check, so a null source list empties the stored list
        // rather than keeping it, and a source with two details ends up linked to exactly those
        // two.
        orderDetailListRealmList.clear();
        if (orderDetailListList != null) {
            for (int i = 0; i < orderDetailListList.size(); i++) {
                OrderDetail orderDetailListItem = orderDetailListList.get(i);
                OrderDetail cacheorderDetailList = (OrderDetail) cache.get(orderDetailListItem);
                if (cacheorderDetailList != null) {
                    orderDetailListRealmList.add(cacheorderDetailList);
                } else {
                    orderDetailListRealmList.add(OrderDetailRealmProxy.copyOrUpdate(realm, orderDetailListList.get(i), true, cache));
                }
            }
        }
        RealmList<Ticket> ticketListList = newObject.getTicketList();
        RealmList<Ticket> ticketListRealmList = realmObject.getTicketList();
        ticketListRealmList.clear();
        if (ticketListList != null) {
            for (int i = 0; i < ticketListList.size(); i++) {
                Ticket ticketListItem = ticketListList.get(i);
                Ticket cacheticketList = (Ticket) cache.get(ticketListItem);
                if (cacheticketList != null) {
                    ticketListRealmList.add(cacheticketList);
                } else {
                    ticketListRealmList.add(TicketRealmProxy.copyOrUpdate(realm, ticketListList.get(i), true, cache));
                }
            }
        }
        {
            Event eventObj = newObject.getEvent();
            if (eventObj != null) {
                Event cacheevent = (Event) cache.get(eventObj);
                if (cacheevent != null) {
                    realmObject.setEvent(cacheevent);
                } else {
                    realmObject.setEvent(EventRealmProxy.copyOrUpdate(realm, eventObj, true, cache));
                }
            } else {
                realmObject.setEvent(null);
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that is no longer valid prints a fixed marker and reads no columns.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderTicket = [");
        stringBuilder.append("{oid:");
        stringBuilder.append(getOid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderCode:");
        stringBuilder.append(getOrderCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(getCreatedDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentStatus:");
        stringBuilder.append(getPaymentStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buyer:");
        // Links print only their class name or null and lists only their size, so printing never
        // walks into linked objects; a ticket with two details prints
        // {orderDetailList:RealmList<OrderDetail>[2]}.
        stringBuilder.append(getBuyer() != null ? "Buyer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showing:");
        stringBuilder.append(getShowing() != null ? "Showing" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDetailList:");
        stringBuilder.append("RealmList<OrderDetail>[").append(getOrderDetailList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ticketList:");
        stringBuilder.append("RealmList<Ticket>[").append(getTicketList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event:");
        stringBuilder.append(getEvent() != null ? "Event" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses only realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded by XOR of its high and low halves before the int cast:
        // for index 4294967299, 2^32 + 3, the XOR with 1 gives 2^32 + 2, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another OrderTicketRealmProxy can be equal; a plain OrderTicket with the same field
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        OrderTicketRealmProxy aOrderTicket = (OrderTicketRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aOrderTicket.realm.getPath();
        // Two proxies are equal when they point at the same row of the same table in realms with
        // the same path, whatever their field values; two null paths count as matching.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aOrderTicket.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aOrderTicket.row.getIndex()) return false;

        return true;
    }

}
