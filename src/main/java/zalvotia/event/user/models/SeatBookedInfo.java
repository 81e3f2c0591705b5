/*
 * Data holder for one booked seat entry, holding a type-and-count text and its price, with Lombok
 * accessors and both constructors.
 */
package zalvotia.event.user.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class SeatBookedInfo {

    private String typeAndCountSeat;
    private double priceSeat;
}
