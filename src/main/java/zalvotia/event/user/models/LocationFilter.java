/*
 * Selectable location entry holding a key, a title, an int imgUrl and a flag for whether it is
 * chosen.
 */
package zalvotia.event.user.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LocationFilter {
    private String locationKey;
    private int imgUrl;
    private String title;
    private boolean isChoose;
}
