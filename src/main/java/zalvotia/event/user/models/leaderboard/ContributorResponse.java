/*
 * Models the leaderboard reply, whose list sits at data.list_contributors. The outer response and
 * the inner data both extend MovieBaseResponse.
 */
package zalvotia.event.user.models.leaderboard;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.api.response.MovieBaseResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ContributorResponse extends MovieBaseResponse {

    @SerializedName("data")
    private ContributorData data;

    /**
     * Because callSuper is true here and on the outer class, equals and hashCode also compare the
     * inherited base-response fields.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @EqualsAndHashCode(callSuper = true)
    public static class ContributorData extends MovieBaseResponse{
        @SerializedName("list_contributors")
        private ContributorResult listContributors;
    }
}
