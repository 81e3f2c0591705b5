/*
 * Shows a read-only summary of the booking from intent extras: event title, time, address and the
 * formatted total, plus the picked ticket types for the showing in a list.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import zalvotia.event.user.adapter.ReviewTicketTypeAdapter;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * The booking's summary before the buyer's details: the event and the tickets picked for the showing (extras
 * "currentShowingId", "currency", "totalPrice", "eventTime", "eventTitle", "eventAddress").
 */
public class TicketBuyerInfoActivity extends BaseBookingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketbuyerinfo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Reads the extras bundle directly; the showing id comes back as 0 when the key is
        // missing.
        Bundle extras = getIntent().getExtras();
        int showingId = extras.getInt("currentShowingId");
        String currency = extras.getString("currency");
        ((TextView_Roboto_Medium_TK) findViewById(R.id.txtEventTitle)).setText(extras.getString("eventTitle"));
        ((TextView_Roboto_Regular_TK) findViewById(R.id.txtEventTime)).setText(extras.getString("eventTime"));
        ((TextView_Roboto_Regular_TK) findViewById(R.id.txtEventAddress)).setText(extras.getString("eventAddress"));
        ((TextView_Roboto_Medium_TK) findViewById(R.id.txtTotalPrice))
                .setText(GeneralMethods.getPrice(extras.getFloat("totalPrice"), currency));
        ListView lstTicketType = (ListView) findViewById(R.id.lstTicketType);
        // The adapter receives only the showing id and currency, so it finds the ticket rows
        // itself.
        lstTicketType.setAdapter(new ReviewTicketTypeAdapter(this, showingId, currency));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
