/*
 * Request body for posting a comment: Gson writes objectId and objectType as object_id and
 * object_type alongside content; Lombok adds accessors and constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommentRequest {
    @SerializedName("object_id")
    private int objectId;

    @SerializedName("object_type")
    private String objectType;

    @SerializedName("content")
    private String content;
}
