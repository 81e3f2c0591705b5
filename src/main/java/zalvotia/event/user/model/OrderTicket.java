/*
 * Order as Gson reads it and Realm stores it. Nested in it are the buyer, the showing, the order
 * lines, the tickets and the event, each a Realm object or list saved with the order.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OrderTicket extends RealmObject {
    /**
     * As the primary key, oid lets Realm keep at most one OrderTicket per id.
     */
    @SerializedName("id")
    @PrimaryKey
    private int oid;

    @SerializedName("orderCode")
    private String orderCode;

    /**
     * The created date is kept as the server's string and not parsed here.
     */
    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("amount")
    private double amount;

    /**
     * The payment status is an integer code kept as received.
     */
    @SerializedName("paymentStatus")
    private int paymentStatus;

    @SerializedName("buyer")
    private Buyer buyer;

    @SerializedName("showing")
    private Showing showing;

    /**
     * The "orderDetails" and "tickets" keys map to these lists; each is null when its key is
     * missing.
     */
    @SerializedName("orderDetails")
    private RealmList<OrderDetail> orderDetailList;

    @SerializedName("tickets")
    private RealmList<Ticket> ticketList;

    @SerializedName("event")
    private Event event;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public Showing getShowing() {
        return showing;
    }

    public void setShowing(Showing showing) {
        this.showing = showing;
    }

    public RealmList<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(RealmList<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public RealmList<Ticket> getTicketList() {
        return ticketList;
    }

    public void setTicketList(RealmList<Ticket> ticketList) {
        this.ticketList = ticketList;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
