/*
 * Gson model for an error envelope: a list of errors, each pairing a message with extensions that
 * carry a string code and a numeric status code.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LoginBaseResponse {
    @SerializedName("errors")
    private List<Errors> errors;
    @Data
    public static class Errors {
        @SerializedName("extensions")
        private ErrorsExtensions extensions;
        @SerializedName("message")
        private String message;
    }

    @Data
    public static class ErrorsExtensions{
        @SerializedName("code")
        private String code;
        /**
         * Reads as 0 when the key is missing.
         */
        @SerializedName("status_code")
        private int statusCode;
    }
}
