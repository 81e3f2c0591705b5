/*
 * Carries a billing code and an expiry date from JSON as raw strings. There is only the implicit
 * constructor, so either value stays null until it is set or read from JSON.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class PayooInfo {
    @SerializedName("billingCode")
    private String billingCode;

    @SerializedName("expireDate")
    private String expireDate;

    public String getBillingCode() {
        return billingCode;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
