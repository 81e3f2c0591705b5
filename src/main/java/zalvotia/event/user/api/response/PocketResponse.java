/*
 * Maps a JSON object whose "get_pocket" key holds a single pocket record, read into the nested
 * PocketObject with its timestamps left as raw strings.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class PocketResponse {
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PocketObject {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        /**
         * Stored as int, so a fractional JSON balance makes Gson fail to parse rather than round.
         */
        @SerializedName("balance")
        private int balance;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
    }
    @SerializedName("get_pocket")
    private PocketObject pocket;
}
