/*
 * Voucher model filled by Gson from snake_case JSON keys, and copied across Parcels by
 * Voucher$$Parcelable through its private fields; @Data supplies accessors, equality and toString.
 */
package zalvotia.event.user.api.response.voucher;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import zalvotia.event.user.models.MovieModels.Merchant;

@Data
@Parcel
public class Voucher {

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    @SerializedName("merchant")
    private Merchant merchant;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("sell_price")
    private int sellPrice;

    @SerializedName("password")
    private String password;

    /**
     * Gson maps the lowercase JSON strings onto Status constants, while the Parcel stores the
     * constant names.
     */
    @SerializedName("status")
    private Status status;

    @SerializedName("expiry_warning")
    private String expiryWarning;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("expired_at")
    private String expiredAt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("is_used")
    private boolean isUsed;

    /**
     * True only for ACTIVE or SOLD; INACTIVE, QUOTED, EXPIRED and a null status all give false.
     */
    public boolean isValid() {
        return status == Status.ACTIVE || status == Status.SOLD;
    }

    public enum Status {
        @SerializedName("active") ACTIVE,
        @SerializedName("inactive") INACTIVE,
        @SerializedName("sold") SOLD,
        @SerializedName("quoted") QUOTED,
        @SerializedName("expired") EXPIRED
    }
}
