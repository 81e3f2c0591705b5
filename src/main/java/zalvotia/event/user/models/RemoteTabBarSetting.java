/*
 * Holds tab bar settings decoded from JSON: whether the default tab bar and labels show, plus a
 * list of tabs, each with a screen, a url, a dot-icon flag, label text and active and inactive
 * image sets. Gson maps the JSON keys named in @SerializedName onto the fields, Lombok supplies
 * accessors and both constructors, and Parceler's @Parcel lets the wrapper classes copy the
 * objects across a Parcel.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * The no-argument constructor is required because the Parcelable wrapper creates an empty instance
 * and then sets each private field by name.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class RemoteTabBarSetting {

    @SerializedName("show_default_tabbar")
    private boolean showDefaultTabbar;

    @SerializedName("show_text")
    private boolean showText;

    /**
     * The JSON key "tabs" fills tabBars; when the key is absent Gson leaves the list null, which
     * the wrapper writes as size -1.
     */
    @SerializedName("tabs")
    private List<TabBar> tabBars;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Parcel
    public static class TabBar {

        @SerializedName("screen")
        private String screen;

        @SerializedName("url")
        private String url;

        @SerializedName("show_dot_icon")
        private boolean showDotIcon;

        @SerializedName("text")
        private TabBarText tabBarText;

        @SerializedName("images")
        private TabBarImage tabBarImage;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Parcel
    public static class TabBarImage {

        /**
         * Both states have the same nested shape: an "android" object holding the 1x, 2x and 3x
         * strings.
         */
        @SerializedName("active")
        private TabBarImageAndroid active;

        @SerializedName("inactive")
        private TabBarImageAndroid inactive;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Parcel
    public static class TabBarImageAndroid {

        @SerializedName("android")
        private TabBarImageWithSize tabBarImageWithSize;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Parcel
    public static class TabBarImageWithSize {

        @SerializedName("1x")
        private String image1x;

        @SerializedName("2x")
        private String image2x;

        @SerializedName("3x")
        private String image3x;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Parcel
    public static class TabBarText {

        @SerializedName("vi")
        private String vi;

        @SerializedName("en")
        private String en;
    }

}
