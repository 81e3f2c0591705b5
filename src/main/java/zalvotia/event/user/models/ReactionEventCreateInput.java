/*
 * A Gson-mapped request body that names an object by numeric id and type, the reaction chosen for
 * it, and a count.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReactionEventCreateInput {
    @SerializedName("object_id")
    private int objectId;

    @SerializedName("object_type")
    private String objectType;

    @SerializedName("reaction_id")
    private int reactionId;

    @SerializedName("count")
    private int count;
}
