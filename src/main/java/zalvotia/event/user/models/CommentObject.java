/*
 * Gson model for one comment: a numeric id, its text and its Author; Lombok supplies accessors,
 * equals and both constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommentObject {
    @SerializedName("id")
    private int id;

    @SerializedName("content")
    private String content;

    @SerializedName("author")
    private Author author;
}
