/*
 * Holds one ticket booking order as Gson reads it from JSON, with each field bound to the JSON key
 * named in its annotation. The order carries its money totals, a remaining booking time, an office
 * id, and nested buyer, payment, order-detail and form-answer objects. The class does no
 * calculation or checking; it only stores values.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketBookingOrder {
    @SerializedName("id")
    private int id;
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("amount")
    private double amount;
    @SerializedName("deliveryFee")
    private double deliveryFee;
    @SerializedName("orderDiscountAmount")
    private double orderDiscountAmount;
    /**
     * The class stores this value as received and does not derive it from amount, deliveryFee or
     * orderDiscountAmount, so keep the four fields consistent on the sending side.
     */
    @SerializedName("finalAmount")
    private double finalAmount;
    /**
     * A long count with no unit or conversion applied here.
     */
    @SerializedName("remainingBookingTime")
    private long remainingBookingTime;
    @SerializedName("officeId")
    private int officeId;
    @SerializedName("buyerInfo")
    private Buyer buyerInfo;
    @SerializedName("paymentInfo")
    private PaymentInfo paymentInfo;
    /**
     * Either list may be null when its key is absent, so callers should check for null before they
     * iterate.
     */
    @SerializedName("orderDetails")
    private List<OrderDetail> orderDetails;
    @SerializedName("formAnswerSheets")
    private List<TicketBookingFormAnswerSheet> formAnswerSheets;
    /**
     * A single sheet kept apart from the per-item formAnswerSheets list.
     */
    @SerializedName("commonFormAnswerSheet")
    private TicketBookingFormAnswerSheet commonFormAnswerSheet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public double getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public void setOrderDiscountAmount(double orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public long getRemainingBookingTime() {
        return remainingBookingTime;
    }

    public void setRemainingBookingTime(long remainingBookingTime) {
        this.remainingBookingTime = remainingBookingTime;
    }

    public int getOfficeId() {
        return officeId;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public List<OrderDetail> getOrderDetails() {
        // Returns the stored list itself, so changes a caller makes to it also change this order.
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public Buyer getBuyerInfo() {
        return buyerInfo;
    }

    public void setBuyerInfo(Buyer buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<TicketBookingFormAnswerSheet> getFormAnswerSheets() {
        return formAnswerSheets;
    }

    public void setFormAnswerSheets(List<TicketBookingFormAnswerSheet> formAnswerSheets) {
        this.formAnswerSheets = formAnswerSheets;
    }

    public TicketBookingFormAnswerSheet getCommonFormAnswerSheet() {
        return commonFormAnswerSheet;
    }

    public void setCommonFormAnswerSheet(TicketBookingFormAnswerSheet commonFormAnswerSheet) {
        this.commonFormAnswerSheet = commonFormAnswerSheet;
    }
}
