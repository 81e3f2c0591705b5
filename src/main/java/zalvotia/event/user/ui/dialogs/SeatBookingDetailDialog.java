/*
 * A dialog fragment that shows an order's lines in a vertical RecyclerView, with a total price and
 * a centre button that dismisses it. Callers fill it through the two chained setters before it is
 * shown, because onViewCreated reads both fields only once, when it builds the adapter and sets
 * the total. onSaveInstanceState writes both values to the bundle and onCreate reads them back
 * under the same keys, so a dialog recreated with its activity shows the same lines instead of an
 * empty list. onCreateDialog only removes the window's title bar.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.ui.dialogs.adapter.ItemSeatDetailAdapter;

/**
 * Lists the lines of an order (seats by ticket type, vouchers, coins, discounts) and its total.
 */
public class SeatBookingDetailDialog extends DialogFragment {
    /**
     * Preformatted total text, shown as given; when it is null the layout's own text stays.
     */
    private String totalPrice;
    /**
     * Starts as an empty list, so the adapter gets a list even when listDataSeatBook is never
     * called.
     */
    private List<SeatBookedInfo> seatBookedInfos = new ArrayList<>();

    /**
     * Returns this so it can be chained with listDataSeatBook; it has to be called before the view
     * is created to have any effect on the screen.
     */
    public SeatBookingDetailDialog totalPriceSeat(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    /**
     * The list is kept by reference and later handed to the adapter, so it should not be changed
     * after the dialog is shown.
     */
    public SeatBookingDetailDialog listDataSeatBook(List<SeatBookedInfo> seatBookedInfos) {
        this.seatBookedInfos = seatBookedInfos;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, when the setters' values stand; on recreation the
        // fragment is a new instance whose fields hold only their defaults, so the saved values
        // are what bring the lines back.
        if (savedInstanceState != null) {
            totalPrice = savedInstanceState.getString("totalPrice");
            seatBookedInfos = Parcels.unwrap(savedInstanceState.getParcelable("seatBookedInfos"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("totalPrice", totalPrice);
        // Parcels.wrap turns the plain List into a Parcelable so it can go into the Bundle;
        // onCreate unwraps it under the same key.
        outState.putParcelable("seatBookedInfos", Parcels.wrap(seatBookedInfos));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater is marked non-null but is null");
        return inflater.inflate(R.layout.dialog_seat_booking_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvDetailSeat = view.findViewById(R.id.rvDetailSeat);
        TextView tvTotalPrice = view.findViewById(R.id.tvTotalPrice);
        Button btnDialogCenter = view.findViewById(R.id.btnDialogCenter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvDetailSeat.setLayoutManager(manager);
        // The adapter gets the list as it is at this point, so calling listDataSeatBook later does
        // not change the lines already shown.
        rvDetailSeat.setAdapter(new ItemSeatDetailAdapter(getActivity(), seatBookedInfos));

        if (totalPrice != null) {
            tvTotalPrice.setText(totalPrice);
        }
        btnDialogCenter.setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to run before the window gets its content, which is why the title
            // is removed here and not in onViewCreated; getWindow may return null, hence the
            // check.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }
}
