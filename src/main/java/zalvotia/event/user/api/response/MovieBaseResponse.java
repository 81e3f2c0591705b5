/*
 * Base for movie replies that holds the errors array, where each entry is a message with
 * extensions carrying a string code and a numeric status code.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MovieBaseResponse {

    @SerializedName("errors")
    private List<Errors> errors;
    final int TOKEN_EXPIRED = 408;
    final int PHONE_HAD_LINKED = 409;

    @Data
    public static
    class Errors {
        @SerializedName("message")
        private String message;

        @SerializedName("extensions")
        private ErrorsExtensions extensions;
    }

    @Data
    public static
    class ErrorsExtensions {
        @SerializedName("code")
        private String code;
        @SerializedName("status_code")
        private int statusCode;
    }
}
