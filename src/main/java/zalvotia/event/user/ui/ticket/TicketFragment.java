package zalvotia.event.user.ui.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.ticket.adapter.MyTicketViewPagerAdapter;
import zalvotia.event.user.ui.ticket.events.EvenTicketFragment;
import zalvotia.event.user.ui.ticket.movies.MovieTicketFragment;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketFragment;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.SharePref_;

/**
 * "My tickets": the event, movie and voucher tickets of the user in three tabs ({@link MyTicketViewPagerAdapter}).
 * A user who is not logged in is asked to log in; the login's result (request 1004) comes back to the main screen,
 * which calls {@link #updateView(boolean)}.
 */
public class TicketFragment extends BaseFragment {
    private static final int LOGIN_REQUEST_CODE = 1004;
    private static final int[] TAB_TITLES = {R.string.my_ticket_events, R.string.movie_text_title, R.string.voucher_title};

    TabLayout tabMyTicket;
    ViewPager vpMyTicket;
    LinearLayout lnLoginRequired;

    private MyTicketViewPagerAdapter adapter;
    private SharePref_ mSharePref;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSharePref = new SharePref_(getActivity());
        tabMyTicket = view.findViewById(R.id.tabMyTicket);
        vpMyTicket = view.findViewById(R.id.vpMyTicket);
        lnLoginRequired = view.findViewById(R.id.lnLoginRequired);
        view.findViewById(R.id.btnLogin).setOnClickListener(v -> login());
        afterViews();
    }

    @Override
    protected void afterViews() {
        adapter = new MyTicketViewPagerAdapter(getChildFragmentManager());
        vpMyTicket.setAdapter(adapter);
        vpMyTicket.setOffscreenPageLimit(adapter.getCount());
        for (int title : TAB_TITLES) {
            tabMyTicket.addTab(tabMyTicket.newTab().setText(title));
        }
        vpMyTicket.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabMyTicket));
        tabMyTicket.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMyTicket));
        showLoginRequired(mSharePref.tboxAccessToken().getOr("").isEmpty());
    }

    private void login() {
        if (getActivity() == null) {
            return;
        }
        LoginByPhoneActivity_.intent(getActivity())
                .isFromAuthScreen(true)
                .startForResult(LOGIN_REQUEST_CODE);
    }

    private void showLoginRequired(boolean isNotLogin) {
        lnLoginRequired.setVisibility(isNotLogin ? View.VISIBLE : View.GONE);
        tabMyTicket.setVisibility(isNotLogin ? View.GONE : View.VISIBLE);
        vpMyTicket.setVisibility(isNotLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the tickets, loaded again, once the user is logged in; the login prompt when not.
     */
    public void updateView(boolean isNotLogin) {
        if (adapter == null) {
            return;
        }
        showLoginRequired(isNotLogin);
        // the pages are made again (POSITION_NONE), each loading its tickets with the new login
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the list of the tab shown back to its top.
     */
    public void scrollToTop() {
        if (adapter == null) {
            return;
        }
        Fragment page = adapter.getRegisteredFragment(vpMyTicket.getCurrentItem());
        if (page instanceof EvenTicketFragment) {
            ((EvenTicketFragment) page).scrollToTop();
        } else if (page instanceof MovieTicketFragment) {
            ((MovieTicketFragment) page).scrollToTop();
        } else if (page instanceof VoucherTicketFragment) {
            ((VoucherTicketFragment) page).scrollToTop();
        }
    }
}
