/*
 * Reads a reply whose "data" value is a JSON array straight into a list of Category objects, and
 * extends no base response.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import zalvotia.event.user.models.Category;

@Data
public class CategoryResponse {
    /**
     * Null when "data" is absent.
     */
    @SerializedName("data")
    private List<Category> categories;

    public CategoryResponse(List<Category> categories) {
        this.categories = categories;
    }

    public CategoryResponse() {
    }

    public List<Category> getCategories() {
        return categories;
    }
}
