/*
 * Holds two strings that Gson fills from the JSON keys "vi" and "en", with accessors, equals,
 * hashCode and toString supplied by Lombok.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VoucherNoteInformation {

    @SerializedName("vi")
    private String vi;

    @SerializedName("en")
    private String en;

    public VoucherNoteInformation() {

    }

    public VoucherNoteInformation(final String vi, final String en) {
        super();
        this.vi = vi;
        this.en = en;
    }

}
