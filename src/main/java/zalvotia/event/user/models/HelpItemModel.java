/*
 * Describes one help entry read from JSON: an icon URL, a title object with "en" and "vi" strings,
 * and an action object with a type string and a value string. Lombok generates the accessors,
 * constructors, equals, hashCode and toString for the outer class and both nested ones.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class HelpItemModel {

    @SerializedName("icon_url")
    private String iconURL;

    @SerializedName("title")
    private HelpItemTitle title;

    @SerializedName("action")
    private HelpItemAction action;

    /**
     * Declared as an inner class rather than static, so an instance built through its constructors
     * is tied to an enclosing HelpItemModel.
     */
    @Getter
    @Setter
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode
    public class HelpItemTitle {
        @SerializedName("en")
        private String en;

        @SerializedName("vi")
        private String vi;
    }

    @Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
    @EqualsAndHashCode
    public class HelpItemAction {
        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;
    }
}
