/*
 * Holds a status code and error text, where code maps to a JSON key of the same name.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Meta {
    private int code;

    @SerializedName("error_description")
    private String errorMessages;

}
