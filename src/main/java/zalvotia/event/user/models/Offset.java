/*
 * Holds one integer that Gson maps to the JSON key "offset" and getOffsetValue exposes.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Setter
@EqualsAndHashCode
@ToString
public class Offset {
    @SerializedName("offset")
    private int offsetValue;

    public int getOffsetValue() {
        return offsetValue;
    }
}
