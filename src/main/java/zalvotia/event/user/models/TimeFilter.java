/*
 * Lombok holder of an id, a label and a selected flag, whose accessors Lombok names isChoose() and
 * setChoose().
 */
package zalvotia.event.user.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeFilter {
    private int id;

    private String nameTime;

    private boolean isChoose;
}
