/*
 * Models the reply that carries movie lists and cities. Gson reads the top-level "data" object
 * into AllMovieAndLocationData, which splits it into upcoming, featured and now-showing Movie
 * lists plus a MovieCity list. Both classes extend MovieBaseResponse, so each also carries
 * whatever fields that base declares. Lombok's equals and hashCode fold those inherited fields in.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieCity;

@EqualsAndHashCode(callSuper = true)
@Data
public class AllMovieAndLocationResponse extends MovieBaseResponse {
    /**
     * The Java name differs from the wire name; Gson binds this field to the JSON key "data" and
     * leaves it null when that key is absent.
     */
    @SerializedName("data")
    private AllMovieAndLocationData allMovieAndLocationData;

    public AllMovieAndLocationResponse() {
    }

    public AllMovieAndLocationResponse(AllMovieAndLocationData allMovieAndLocationData) {
        this.allMovieAndLocationData = allMovieAndLocationData;
    }

    public AllMovieAndLocationData getAllMovieAndLocationData() {
        return allMovieAndLocationData;
    }

    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class AllMovieAndLocationData extends MovieBaseResponse {
        /**
         * Each list is null, not empty, when its key is missing from the JSON.
         */
        @SerializedName("list_upcoming_movies")
        private List<Movie> upCommingMovies ;

        @SerializedName("list_featured_movies")
        private List<Movie> featuredMovies;

        @SerializedName("list_now_showing_movies")
        private List<Movie> showingMovies;

        @SerializedName("get_cities")
        private List<MovieCity> cities;

        public AllMovieAndLocationData() {
        }

        public AllMovieAndLocationData(List<Movie> upCommingMovies, List<Movie> featuredMovies, List<Movie> showingMovies, List<MovieCity> cities) {
            this.upCommingMovies = upCommingMovies;
            this.featuredMovies = featuredMovies;
            this.showingMovies = showingMovies;
            this.cities = cities;
        }

        public List<Movie> getUpCommingMovies() {
            return upCommingMovies;
        }

        public List<Movie> getFeaturedMovies() {
            return featuredMovies;
        }

        public List<Movie> getShowingMovies() {
            return showingMovies;
        }

        public List<MovieCity> getCities() {
            return cities;
        }
    }
}
