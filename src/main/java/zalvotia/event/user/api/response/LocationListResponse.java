/*
 * Gson model for a city list reply: the "data" object holds the "get_cities" array, each element
 * read as a MovieCity.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieCity;

/**
 * callSuper makes equality include MovieBaseResponse's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class LocationListResponse extends MovieBaseResponse {
    @SerializedName("data")
    private ListCityResponse data;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ListCityResponse {
        /**
         * Stays null if the key is absent from the reply.
         */
        @SerializedName("get_cities")
        private  List<MovieCity> cities;
    }
}
