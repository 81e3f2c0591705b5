/*
 * Hosts the movie ticket detail screen: once views exist, it puts a MovieTicketDetailFragment
 * built from the order ID and tracking list into the frame, and back navigation returns to the
 * main screen's ticket view.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.main.MainActivity_;

@EActivity(R.layout.activity_empty_with_frame_layout)
public class MovieTicketDetailActivity extends BaseActivity {

    @Extra
    String orderID;

    @Extra
    ArrayList movieOrderTracks;

    @AfterViews
    protected void afterViews() {
        replaceFragment(MovieTicketDetailFragment_.builder().orderID(orderID).movieOrderTracks(movieOrderTracks).build(), R.id.frameEmptyLayout, false);
    }

    @Override
    public void onBackPressed() {
        // Back press skips super and opens MainActivity with isViewTicket set and clear-top plus
        // new-task flags, then finishes this screen.
        MainActivity_.intent(this)
                .isViewTicket(true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
        finish();
    }
}
