/*
 * Paging position read from the JSON key "offset".
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class Paging {
    @SerializedName("offset")
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
