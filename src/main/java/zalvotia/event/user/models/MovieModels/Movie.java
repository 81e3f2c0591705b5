/*
 * Movie data that Gson fills from JSON, using the key named in each SerializedName. Parceler's
 * Parcel lets instances pass between Android components, and Lombok generates the accessors, both
 * constructors and toString. Nested lists hold people, merchants, showing types, genres, posts and
 * companies.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

import zalvotia.event.user.models.Company;

@Parcel
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class Movie {
    @SerializedName("id")
    private String id;
    @SerializedName("actors")
    private List<MoviePerson> actors;
    @SerializedName("directors")
    private List<Person> directors;
    @SerializedName("film_crew")
    private List<MoviePerson> filmCrew;
    @SerializedName("merchants")
    private List<Merchant> merchant;
    @SerializedName("showing_types")
    private List<MovieShowingType> showingTypes;
    @SerializedName("showing_dates")
    private List<String> showingDates;
    @SerializedName("title")
    private String title;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("trailer_url")
    private String trailerUrl;
    @SerializedName("age_rate")
    private String ageRate;
    @SerializedName("opening_date")
    private String openingDate;
    /**
     * Lengths and flags absent from the JSON keep Java defaults: zero for numbers, false for
     * booleans.
     */
    @SerializedName("length")
    private int length;
    @SerializedName("first_showing_date")
    private String firstShowingDate;
    @SerializedName("is_sneak_show")
    private boolean isSneakShow;
    @SerializedName("show_buy_button")
    private boolean showBuyButton;
    @SerializedName("rating")
    private double rating;
    @SerializedName("is_enable_review_summary")
    private boolean isEnableReviewSummary;
    @SerializedName("genres")
    private List<MovieGenres> movieGenres;
    @SerializedName("posts")
    private List<MoviePost> moviePosts;
    @SerializedName("opening_year")
    private String openingYear;
    @SerializedName("publishers")
    private List<Company> publishers;
    /**
     * The JSON "studios" list fills the field named producers.
     */
    @SerializedName("studios")
    private List<Company> producers;

    /**
     * These two flags have no SerializedName, so Gson matches them by their field names.
     */
    private boolean isShowingMovie;
    private boolean isExpanded;

    /**
     * Lombok skips its own getter here, so callers get an empty string instead of null.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl == null ? "" : thumbnailUrl;
    }

    /**
     * Compares only the ids. A null argument or a null id on this object throws
     * NullPointerException.
     */
    public boolean equals(Movie movie) {
        return getId().equals(movie.getId());
    }
}
