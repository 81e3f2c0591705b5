/*
 * Gson-mapped order record. It holds the order id and code, the user id, the final amount, an
 * affiliate name, two boolean flags, an office id, and nested Buyer and PaymentInfo objects. Each
 * JSON key matches its field except buyerInfo. Keys missing from the payload leave the Java
 * defaults: 0 for numbers, false for flags and null for objects and strings. Accessors only read
 * and write the fields.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class OrderBooking {
    @SerializedName("id")
    private int id;
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("userId")
    private int userId;
    /**
     * Held as a double, exactly as Gson parses the JSON number; no rounding or currency handling
     * is done here.
     */
    @SerializedName("finalAmount")
    private double finalAmount;
    @SerializedName("affiliateName")
    private String affiliateName;
    /**
     * Both flags read false when their keys are absent.
     */
    @SerializedName("gaEcommerceTrackingSent")
    private boolean gaEcommerceTrackingSent;
    @SerializedName("emailRegistered")
    private boolean emailRegistered;
    @SerializedName("officeId")
    private int officeId;
    /**
     * The JSON key buyerInfo fills the field buyer, so the accessors are getBuyer and setBuyer
     * rather than anything named buyerInfo.
     */
    @SerializedName("buyerInfo")
    private Buyer buyer;
   /**
    * Nested object built by Gson from the paymentInfo key; it stays null when that key is absent.
    */
   @SerializedName("paymentInfo")
    private PaymentInfo paymentInfo;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getAffiliateName() {
        return affiliateName;
    }

    public void setAffiliateName(String affiliateName) {
        this.affiliateName = affiliateName;
    }

    public boolean isGaEcommerceTrackingSent() {
        return gaEcommerceTrackingSent;
    }

    public void setGaEcommerceTrackingSent(boolean gaEcommerceTrackingSent) {
        this.gaEcommerceTrackingSent = gaEcommerceTrackingSent;
    }

    public boolean isEmailRegistered() {
        return emailRegistered;
    }

    public void setEmailRegistered(boolean emailRegistered) {
        this.emailRegistered = emailRegistered;
    }

    public int getOfficeId() {
        return officeId;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
