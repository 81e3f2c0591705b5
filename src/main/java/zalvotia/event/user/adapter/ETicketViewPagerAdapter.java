/*
 * Pages through the tickets of one order, one ETicketDetailFragment per ticket, all sharing a mode
 * that starts at 2.
 */
package zalvotia.event.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zalvotia.event.user.fragment.ETicketDetailFragment;
import zalvotia.event.user.model.OrderTicket;

public class ETicketViewPagerAdapter extends FragmentStatePagerAdapter {
	private int NUM_PAGES = 0;
    private OrderTicket mOrderTicket;
    private int mode;
	public ETicketViewPagerAdapter(FragmentManager fragmentManager, OrderTicket orderTicket) {
		super(fragmentManager);
		mOrderTicket = orderTicket;
		// The page count is fixed here from the ticket list size.
		NUM_PAGES = mOrderTicket.getTicketList().size();
		mode = 2;
	}

    /**
     * Changing the mode makes the pager call getItemPosition for each live fragment. Fragments
     * created later get the mode through getItem.
     */
    public void notificationDataChange(int mode){
    	 this.mode = mode;
		 notifyDataSetChanged();
	}
    
    public int getMode(){
		return mode;
	}
	@Override
	public int getCount() {
		return NUM_PAGES;
	}

	@Override
	public Fragment getItem(int position) {
		return ETicketDetailFragment.create(position, mode, mOrderTicket);
	}
	 @Override
	    public int getItemPosition(Object object) {
		 // Re-apply the current mode to each existing fragment
		 ((ETicketDetailFragment)object).initialBarCode(mode);
	        // The default result keeps existing fragments instead of recreating them.
	        return super.getItemPosition(object);
	    }

}
