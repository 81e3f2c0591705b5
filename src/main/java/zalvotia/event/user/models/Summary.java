/*
 * Holds the count read from the JSON key "totalCount"; it is 0 when that key is absent, because an
 * int field defaults to 0.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Summary {
    @SerializedName("totalCount")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
