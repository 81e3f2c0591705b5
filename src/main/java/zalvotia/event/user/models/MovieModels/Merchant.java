package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A cinema chain (GraphQL {@code merchants}, {@code list_merchants}, {@code list_voucher_merchant}): its cinemas
 * in a city, and what its voucher row shows.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class Merchant {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("cinemas")
    private List<Cinema> cinemas;
}
