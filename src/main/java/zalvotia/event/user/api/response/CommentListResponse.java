/*
 * Maps a JSON reply that nests comments two levels deep: data, then list_comments, then an items
 * list paired with a cursor string.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.CommentObject;

/**
 * This class has no superclass, so its equality covers only data.
 */
@Data
@NoArgsConstructor

public class CommentListResponse {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor

    public static class ListComments {

        @SerializedName("items")
        private List<CommentObject> commentObjects;


        /**
         * Stays null when the reply has no cursor key, since Gson leaves unmatched fields unset.
         */
        @SerializedName("cursor")
        private String cursor;

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class FollowData {

        @SerializedName("list_comments")
        private ListComments listComments;

    }

    @SerializedName("data")

    private FollowData data;

    public CommentListResponse(FollowData data) {
        this.data = data;
    }
}
