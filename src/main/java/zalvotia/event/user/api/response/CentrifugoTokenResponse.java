/*
 * Carries a Centrifugo connection token and its expiry, both read from the "data" object,
 * alongside MovieBaseResponse's fields.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class CentrifugoTokenResponse extends MovieBaseResponse {
    @SerializedName("data")
    private CentrifugoToken data;

    public CentrifugoTokenResponse() {
    }

    public CentrifugoTokenResponse(CentrifugoToken data) {
        this.data = data;
    }

    public CentrifugoToken getData() {
        return data;
    }

    /**
     * Inner, not static, so building one by hand requires an enclosing CentrifugoTokenResponse.
     */
    @Data
    public class CentrifugoToken {
        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("expired_at")
        private String expiredAt;
        @SerializedName("centrifugo_token")
        private String centrifugoToken;

        public CentrifugoToken() {
        }

        /**
         * The second argument is stored as centrifugoToken, the value that maps to
         * "centrifugo_token".
         */
        public CentrifugoToken(String expiredAt, String connectToken) {
            this.expiredAt = expiredAt;
            this.centrifugoToken = connectToken;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getCentrifugoToken() {
            return centrifugoToken;
        }
    }
}
