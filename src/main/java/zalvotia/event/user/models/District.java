/*
 * Plain district record with fees and ordering fields; Lombok generates accessors and
 * constructors.
 */
package zalvotia.event.user.models;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class District implements Comparable<District> {
    private int id;
    private String name;
    private String type;
    private double fee;
    private int displayOrder;
    private int fromOfficeId;
    private int calculatedFee;

    /**
     * Sorts by displayOrder only, so two different districts can compare as 0.
     */
    @Override
    public int compareTo(District o) {
        return Integer.compare(this.displayOrder, o.displayOrder);
    }
}
