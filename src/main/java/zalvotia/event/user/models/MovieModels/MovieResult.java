package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The {@code data} of the movie list queries (featured, now showing, coming soon).
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MovieResult {
    @SerializedName("list_featured_movies")
    private List<Movie> featuredMovies;

    @SerializedName("list_now_showing_movies")
    private List<Movie> showingMovies;

    @SerializedName("list_upcoming_movies")
    private List<Movie> upCommingMovies;
}
