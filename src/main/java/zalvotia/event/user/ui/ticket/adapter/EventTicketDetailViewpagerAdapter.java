/*
 * Pages through the tickets inside one EventTicket, with one EventTicketDetailFragment per ticket,
 * each built from that same EventTicket plus its page index.
 */
package zalvotia.event.user.ui.ticket.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lombok.NonNull;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.ui.main.SmartFragmentStatePagerAdapter;
import zalvotia.event.user.ui.ticket.events.EventTicketDetailFragment_;

public class EventTicketDetailViewpagerAdapter extends SmartFragmentStatePagerAdapter<Fragment> {
    private EventTicket eventTickets;

    public EventTicketDetailViewpagerAdapter(FragmentManager fm, EventTicket eventTickets) {
        super(fm);
        this.eventTickets = eventTickets;
    }

    @Override
    public Fragment getItem(int position) {
        return EventTicketDetailFragment_.builder()
                .eventTicket(eventTickets)
                .position(position)
                .build();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page fragment instead of reusing
        // the existing ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count follows the current size of the ticket list, so an empty list gives no
        // pages.
        return eventTickets.getTickets().size();
    }
}
