/*
 * Maps a category list response, where the JSON key "summary" goes to summaryCategory and "data"
 * goes to lstCategory.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import zalvotia.event.user.model.Category;
import zalvotia.event.user.models.Summary;

public class CategoryResponse {
    @SerializedName("summary")
    public Summary summaryCategory;
    @SerializedName("data")
    public List<Category> lstCategory;
}
