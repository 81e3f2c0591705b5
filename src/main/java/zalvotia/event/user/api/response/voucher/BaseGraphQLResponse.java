/*
 * Generic wrapper: the JSON data key fills a payload of any type T, alongside whatever
 * MovieBaseResponse itself declares.
 */
package zalvotia.event.user.api.response.voucher;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import zalvotia.event.user.api.response.MovieBaseResponse;

@Data
public class BaseGraphQLResponse<T> extends MovieBaseResponse {

    @SerializedName("data")
    private T data;
}
