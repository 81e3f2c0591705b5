/*
 * Maps a JSON response whose "data" key holds a MovieResult, alongside whatever MovieBaseResponse
 * carries, with Lombok-made accessors, constructors and equality.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieResult;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MovieListResponse extends MovieBaseResponse{
    @SerializedName("data")
    private MovieResult movieResult;
}
