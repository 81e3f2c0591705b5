/*
 * Holds an avatar as four string variants under the keys large, medium, original and small, which
 * Gson reads from the "data" object of the reply. It does not extend MovieBaseResponse, so it
 * carries no base fields.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AvatarResponse {
    @SerializedName("data")
    private AvatarResponseData avatarResponseData;


    public AvatarResponse() {
    }

    public AvatarResponse(AvatarResponseData avatarResponseData) {
        this.avatarResponseData = avatarResponseData;
    }

    public AvatarResponseData getAvatarResponseData() {
        return avatarResponseData;
    }

    /**
     * Static nested, so it can be built without an AvatarResponse instance.
     */
    @Data
    public static class AvatarResponseData {
        /**
         * Any size missing from the JSON stays null, and the getters return the stored value
         * unchanged.
         */
        @SerializedName("large")
        private String large;

        @SerializedName("medium")
        private String medium;

        @SerializedName("original")
        private String original;

        @SerializedName("small")
        private String small;


        public AvatarResponseData() {
        }

        public AvatarResponseData(String large, String medium, String original, String small) {
            this.large = large;
            this.medium = medium;
            this.original = original;
            this.small = small;
        }

        public String getLarge() {
            return large;
        }

        public String getMedium() {
            return medium;
        }

        public String getOriginal() {
            return original;
        }

        public String getSmall() {
            return small;
        }
    }
}
