/*
 * Maps a movie-detail JSON body whose "data" object holds both the movie under "get_movie" and its
 * voucher merchants under "list_voucher_merchant", alongside MovieBaseResponse's fields.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.Movie;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MovieResponse extends MovieBaseResponse {
  /**
   * Non-static inner class, so each instance is tied to an enclosing MovieResponse instance.
   */
  @NoArgsConstructor
  @AllArgsConstructor
  @Data
  public class MovieDetailResponse {
    @SerializedName("get_movie")
    private Movie movie;
    @SerializedName("list_voucher_merchant")
    private List<Merchant> voucherTypes;
  }

  @SerializedName("data")
  private MovieDetailResponse data;
}
