/*
 * Gson target whose list_tbox_coin_types JSON array becomes a list of Coin objects.
 */
package zalvotia.event.user.api.response.topup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ListCoinTypesResponse {

    @SerializedName("list_tbox_coin_types")
    private List<Coin> listCoinTypes;
}
