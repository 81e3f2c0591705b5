/*
 * Maps a JSON body that holds one person under "get_person" inside "data", alongside
 * MovieBaseResponse's fields, with equality that includes the superclass.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Person;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PersonResponse extends MovieBaseResponse{
    /**
     * Exists only to model the extra "get_person" level inside "data".
     */
    @EqualsAndHashCode
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PersonData {
        @SerializedName("get_person")
        private Person person;
    }
    @SerializedName("data")
    private PersonData data;
}
