/*
 * One line of an order as Gson reads it and Realm stores it inside OrderTicket: the ticket type,
 * the quantity, the unit price and the discount per ticket.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OrderDetail extends RealmObject {
    /**
     * The JSON key "id" maps to oid; unlike OrderTicket's oid, this field is not a primary key.
     */
    @SerializedName("id")
    private int oid;

    @SerializedName("ticketTypeId")
    private int ticketTypeId;

    @SerializedName("ticketType")
    private String ticketType;

    @SerializedName("quantity")
    private int quantity;

    /**
     * The unit price is a double, while the discount per ticket is held as an int.
     */
    @SerializedName("unitPrice")
    private double unitPrice;

    @SerializedName("discountPerTicket")
    private int discountPerTicket;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getDiscountPerTicket() {
        return discountPerTicket;
    }

    public void setDiscountPerTicket(int discountPerTicket) {
        this.discountPerTicket = discountPerTicket;
    }
}
