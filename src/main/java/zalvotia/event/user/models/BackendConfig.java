/*
 * A name/value pair of strings that Gson fills from JSON, with Lombok accessors, equality and
 * constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BackendConfig {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
}
