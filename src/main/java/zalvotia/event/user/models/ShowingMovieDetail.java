/*
 * Holds one movie showing as ten strings, which Gson fills from snake_case JSON keys through
 * SerializedName. The @Parcel mark lets the Parcelable wrapper copy it into an Android Parcel; the
 * wrapper builds it with the no-arg constructor and sets fields by name. Lombok @Data adds
 * setters, equals, hashCode and toString, and skips the getters already written here.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class ShowingMovieDetail {
    @SerializedName("id")
    private String id;

    /**
     * The JSON key stays "movie_id" if this field is renamed, but the Parcelable wrapper finds
     * fields by the literal name "movieID", so it must be changed there too; the same holds for
     * every field.
     */
    @SerializedName("movie_id")
    private String movieID;

    @SerializedName("cinema_id")
    private String cinemaID;

    @SerializedName("room_id")
    private String roomID;

    /**
     * Kept as the raw string from the response; nothing here parses it as a time.
     */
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

    public String getId() {
        return id;
    }

    public String getMovieID() {
        return movieID;
    }

    public String getCinemaID() {
        return cinemaID;
    }

    public String getRoomID() {
        return roomID;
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
}
