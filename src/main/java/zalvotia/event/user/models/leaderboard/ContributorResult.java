/*
 * Groups the ranked leaderboard list with a separate user_rank entry that reuses the same
 * Contributor shape.
 */
package zalvotia.event.user.models.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ContributorResult {
    @SerializedName("leader_board")
    private List<Contributor> leaderBoard;

    @SerializedName("user_rank")
    private Contributor userRank;
}
