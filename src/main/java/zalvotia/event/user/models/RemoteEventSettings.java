/*
 * Holds event ad settings that Gson parses from JSON using the snake_case keys named in
 * SerializedName, and that Parceler carries through the matching $$Parcelable classes.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Parcel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RemoteEventSettings {

    @SerializedName("show_movie_ads")
    private boolean showMovieAds;
    @SerializedName("url_image_movie_ads")
    private EventBannerAdsImageURL urlImageMovieAds;
    @SerializedName("deep_link_movie_ads")
    private String deepLinkMovieAds;
    @SerializedName("screen_name_movie_ads")
    private String screenNameMovieAds;

    /**
     * The no-argument constructor is required because the Parcelable reader calls it and then sets
     * vi and en by name.
     */
    @Parcel
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class EventBannerAdsImageURL {
        @SerializedName("vi")
        private String vi;
        @SerializedName("en")
        private String en;
    }
}
