/*
 * A fixed three-tab pager: event tickets at page 0, movie tickets at page 1, and vouchers at every
 * other position. Each getItem call builds a new fragment, and POSITION_NONE makes
 * notifyDataSetChanged recreate all pages instead of keeping the existing ones.
 */
package zalvotia.event.user.ui.ticket.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lombok.NonNull;
import zalvotia.event.user.ui.main.SmartFragmentStatePagerAdapter;
import zalvotia.event.user.ui.ticket.events.EvenTicketFragment_;
import zalvotia.event.user.ui.ticket.movies.MovieTicketFragment_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketFragment_;

public class MyTicketViewPagerAdapter extends SmartFragmentStatePagerAdapter<Fragment> {
    /**
     * Page count; getItem maps every position from 2 upward to the voucher fragment, so raising
     * this only adds more voucher pages.
     */
    private final static int LIMIT_PAGE = 3;

    public MyTicketViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return EvenTicketFragment_.builder().build();
        } else if (position == 1) {
            return MovieTicketFragment_.builder().build();
        } else {
            return VoucherTicketFragment_.builder().build();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return LIMIT_PAGE;
    }
}
