/*
 * Holds one payment record that Gson fills from the JSON keys named in the SerializedName
 * annotations: an integer payment type plus four detail objects, one per payment channel. Nothing
 * here ties paymentType to which detail object is filled, so callers decide which getter to read.
 * Keys missing from the JSON leave their fields null, or 0 for the int.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

    /**
     * Plain integer code with no range check or constant set in this class, so any int is
     * accepted, including 0 when the key is absent.
     */
    @SerializedName("paymentType")
    private int paymentType;

    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    @SerializedName("officePickupInfo")
    private OfficePickupInfo officePickupInfo;

    @SerializedName("internetBankingInfo")
    private InternetBankingInfo internetBankingInfo;

    @SerializedName("payooInfo")
    private PayooInfo payooInfo;

    /**
     * Stores each argument as given, with no null checks, so channels that do not apply can be
     * passed as null.
     */
    public PaymentInfo(int paymentType, DeliveryInfo deliveryInfo, OfficePickupInfo officePickupInfo, InternetBankingInfo internetBankingInfo, PayooInfo payooInfo) {
        this.paymentType = paymentType;
        this.deliveryInfo = deliveryInfo;
        this.officePickupInfo = officePickupInfo;
        this.internetBankingInfo = internetBankingInfo;
        this.payooInfo = payooInfo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public OfficePickupInfo getOfficePickupInfo() {
        return officePickupInfo;
    }

    public void setOfficePickupInfo(OfficePickupInfo officePickupInfo) {
        this.officePickupInfo = officePickupInfo;
    }

    public InternetBankingInfo getInternetBankingInfo() {
        return internetBankingInfo;
    }

    public void setInternetBankingInfo(InternetBankingInfo internetBankingInfo) {
        this.internetBankingInfo = internetBankingInfo;
    }

    public PayooInfo getPayooInfo() {
        return payooInfo;
    }

    public void setPayooInfo(PayooInfo payooInfo) {
        this.payooInfo = payooInfo;
    }
}
