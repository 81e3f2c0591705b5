/*
 * Maps the JSON reply of social calls (reviews, follows, relationships, comments, live stats,
 * reactions, gifts, voucher types) through Gson. The outer object carries the inherited base
 * fields and one data object whose fields are each keyed by a call name. Gson fills only keys
 * present in the reply and leaves the rest null. Lombok generates accessors, both constructors,
 * and equals and hashCode that include inherited fields.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.CommentObject;
import zalvotia.event.user.models.FollowSummary;
import zalvotia.event.user.models.GiftResponse;
import zalvotia.event.user.models.GiftStatsResponse;
import zalvotia.event.user.models.GiveGiftResponse;
import zalvotia.event.user.models.LiveStateObject;
import zalvotia.event.user.models.RatingDetail;
import zalvotia.event.user.models.ReactionObject;
import zalvotia.event.user.models.ReactionStats;
import zalvotia.event.user.models.Relationship;
import zalvotia.event.user.models.ReviewSummary;
import zalvotia.event.user.models.VoucherType;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class SocialResponse extends MovieBaseResponse {
    /**
     * Null when the reply has no "data" key.
     */
    @SerializedName("data")
    private FollowData data;

    /**
     * Also extends MovieBaseResponse, so base keys found inside "data" are mapped here as well.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FollowData extends MovieBaseResponse {
        /**
         * Shares the ReviewSummary type with get_review_summary, so read the field that matches
         * the key the reply used.
         */
        @SerializedName("create_review")
        private ReviewSummary createReviewData;

        @SerializedName("follow")
        private FollowSummary followData;

        @SerializedName("get_review_summary")
        private ReviewSummary reviewSummary;

        @SerializedName("get_follow_summary")
        private FollowSummary followSummary;

        @SerializedName("get_relationship")
        private Relationship relationship;

        @SerializedName("get_review")
        private RatingDetail ratingDetail;

        @SerializedName("create_comment")
        private CommentObject commentObject;

        @SerializedName("get_live_stats")
        private LiveStateObject liveStateObject;

        @SerializedName("give_reaction")
        private ReactionObject reactionObject;

        /**
         * Absent list keys yield null, not an empty list, so check before iterating.
         */
        @SerializedName("reaction_stats")
        private List<ReactionStats> reactionStats;

        @SerializedName("list_reactions")
        private List<ReactionObject> listReactions;

        @SerializedName("give_gift")
        private GiveGiftResponse giveGiftResponse;

        @SerializedName("gift_stats")
        private List<GiftStatsResponse> giftStatsResponses;

        @SerializedName("list_gifts")
        private List<GiftResponse> listGiftResponses;

        @SerializedName("list_voucher_types")
        private List<VoucherType> listVoucherTypes;


    }
}
