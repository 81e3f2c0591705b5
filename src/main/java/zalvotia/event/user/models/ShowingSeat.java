/*
 * Describes a showing with the same ten JSON keys as ShowingMovieDetail, plus nested Cinema and
 * Movie objects built from the "cinema" and "movie" keys. Only the Java field casing differs
 * (movieId, not movieID), so one JSON body can fill either class. It has no @Parcel mark, so the
 * Parcelable wrapper does not handle it. Lombok supplies the constructors, setters, equals,
 * hashCode and toString.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Movie;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShowingSeat {
    @SerializedName("id")
    private String id;

    @SerializedName("movie_id")
    private String movieId;

    @SerializedName("cinema_id")
    private String cinemaId;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("available_time")
    private String availableTime;

    @SerializedName("features")
    private String features;

    @SerializedName("showing_type_id")
    private String showingTypeId;

    @SerializedName("supplier_id")
    private String supplierId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Stays null when the response has no "cinema" key, so callers must check it before use; the
     * same holds for movie.
     */
    @SerializedName("cinema")
    private Cinema cinema;

    @SerializedName("movie")
    private Movie movie;

    public String getId() {
        return id;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public String getFeatures() {
        return features;
    }

    public String getShowingTypeId() {
        return showingTypeId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Cinema getCinema() {
        return cinema;
    }

    public Movie getMovie() {
        return movie;
    }
}
