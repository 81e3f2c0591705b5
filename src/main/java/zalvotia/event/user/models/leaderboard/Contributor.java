/*
 * Describes one leaderboard row, a user with rank and coin totals, mapped from snake_case JSON by
 * Gson.
 */
package zalvotia.event.user.models.leaderboard;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Contributor {


    @SerializedName("user")
    private User user;

    /**
     * An int, so a missing rank reads as 0; the Double fields stay null instead.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("coin_count")
    private Double coinCount;

    @SerializedName("coin_for_next_rank")
    private Double coinCountNextRank;

    /**
     * Nested user summary, bound from the row's user object.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class User {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("image_url")
        private String imageUrl;
    }
}
