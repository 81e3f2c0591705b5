/*
 * Shows the codes of one event ticket in a swipeable, tabbed pager and lets the user switch the
 * code format. The ticket arrives as an intent extra and is read as soon as the views are ready,
 * so the launching intent must include it. The bottom bar with the radio group appears only when
 * the ticket holds more than one entry. Choosing a radio button, or swiping between pages, pushes
 * the chosen format to the fragment on the current page. Closing either reopens the main screen on
 * its ticket view, when the screen came from a deep link, or simply finishes with a slide
 * animation.
 */
package zalvotia.event.user.ui.ticket.events;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.ticket.adapter.EventTicketDetailViewpagerAdapter;

@EActivity(R.layout.activity_ticket_event_detail_container)
public class EventTicketDetailContainerActivity extends BaseActivity {
    @ViewById(R.id.viewPager)
    ViewPager viewPager;
    @ViewById(R.id.viewpagerTab)
    SmartTabLayout viewpagerTab;
    @ViewById(R.id.rbGroup)
    RadioGroup rbGroup;
    @ViewById(R.id.lnBottom)
    LinearLayout lnBottom;

    @Extra
    EventTicket eventTicket;
    @Extra
    boolean isFromDeepLink;

    private EventTicketDetailViewpagerAdapter adapter;

    @AfterViews
    @Override
    protected void afterViews() {
        // With zero or one entry the bottom bar is hidden.
        if(eventTicket.getTickets().size() > 1) {
           lnBottom.setVisibility(View.VISIBLE);
        } else {
            lnBottom.setVisibility(View.GONE);
        }
        initPage();
        initTypeChange();
    }

    private void initTypeChange() {
        rbGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onCodeSelected(checkedId);
        });
    }

    // Code type passed on: 2 shows the QR code, 1 the bar code
    private void onCodeSelected(int checkedId) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches neither case,
        // so scrolling before any choice changes nothing. A page whose fragment is not registered
        // yet, or is of another type, is also skipped.
        switch (checkedId) {
            case R.id.rbQrCode:
                if(adapter.getRegisteredFragment(viewPager.getCurrentItem()) != null
                        && adapter.getRegisteredFragment(viewPager.getCurrentItem())
                        instanceof EventTicketDetailFragment) {
                    ((EventTicketDetailFragment) adapter.
                            getRegisteredFragment(viewPager.getCurrentItem())).changeTypeCode(2);
                }
                break;
            case R.id.rbBarCode:
                if(adapter.getRegisteredFragment(viewPager.getCurrentItem()) != null
                        && adapter.getRegisteredFragment(viewPager.getCurrentItem())
                        instanceof EventTicketDetailFragment) {
                    ((EventTicketDetailFragment) adapter.
                            getRegisteredFragment(viewPager.getCurrentItem())).changeTypeCode(1);
                }
                break;
        }
    }

    private void initPage() {

        adapter = new EventTicketDetailViewpagerAdapter(
                getSupportFragmentManager(), eventTicket);
        viewPager.setAdapter(adapter);
        // Keeps as many neighbour pages alive as there are entries, so pages are not destroyed
        // while swiping and each keeps its state. A value below 1 is raised to the pager's minimum
        // of 1.
        viewPager.setOffscreenPageLimit(eventTicket.getTickets().size());
        viewpagerTab.setViewPager(viewPager);
        viewpagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, not only on selection, so a page being swiped in
                // gets the current code format applied over and over until it settles.
                onCodeSelected(rbGroup.getCheckedRadioButtonId());
            }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Click(R.id.imgClose)
    void back() {
        if(isFromDeepLink) {
            // The two flags are distinct single bits, so adding them gives the same value as
            // OR-ing them. The result brings back the existing main screen, or starts it in a new
            // task, with isViewTicket set before this screen closes.
            MainActivity_.intent(this).isViewTicket(true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK).start();
            finish();
        } else {
            finish();
            // Called right after finish so the slide animation replaces the default exit
            // transition.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }
}
