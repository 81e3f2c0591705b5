/*
 * Decodes a movie reply whose data object nests the showing under get_showing, so callers reach it
 * through getData().getMovieShowing().
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieShowing;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class ShowingResponse extends MovieBaseResponse {

    @SerializedName("data")
    private SeatsData data;


    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SeatsData {
        @SerializedName("get_showing")
        private MovieShowing movieShowing;
    }

}
