/*
 * Holds one seat identifier as a string, with accessors and both constructors added by Lombok.
 */
package zalvotia.event.user.models.MovieModels;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data class for Seat IDs
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class SeatID {
    String id;
}
