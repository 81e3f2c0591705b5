/*
 * Cinema data mapped from JSON by Gson through the SerializedName keys, some of which differ from
 * the field names (showing_types, showing_dates, first_showing_date). Lombok supplies accessors,
 * equals, hashCode, toString and both constructors, and @Parcel lets Parceler pass it through
 * Android parcels field by field.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class Cinema {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("merchant")
        private Merchant merchant;

        @SerializedName("movies")
        private List<Movie> movies;

        @SerializedName("showing_types")
        private List<MovieShowingType> showingTypes;

        @SerializedName("movieCity")
        private MovieCity movieCity;

        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        @SerializedName("showing_dates")
        private List<String> showingDates;

        @SerializedName("first_showing_date")
        private String firstShowingDate;

        /**
         * Carries no SerializedName, so Gson matches it by its field name; it is still parcelled
         * as 1 or 0.
         */
        private boolean isExpanded;
}
