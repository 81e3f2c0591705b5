/*
 * Mutable data holder whose fields the parcel wrapper reads and writes by name, so renaming one
 * breaks it. Lombok supplies accessors and both constructors, and unparcelling uses the
 * no-argument one.
 */
package zalvotia.event.user.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class EventPaymentMethodViewModel {

    private City city;

    private District district;

    private int paymentMode;

    private String address;

    private String note;

    private boolean isHasPhysicalTicket;

    private List<Office> lstOffice;

    private double shippingFree;
}
