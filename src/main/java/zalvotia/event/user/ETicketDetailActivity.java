/*
 * Reads the order id from the intent and looks the order up through RealmOrder. The toolbar then
 * shows the order's event name, and the pager shows its tickets through ETicketViewPagerAdapter.
 * The up arrow closes the screen.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import zalvotia.event.user.adapter.ETicketViewPagerAdapter;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.realmdata.RealmOrder;

/**
 * The tickets of one order (extra "orderId"), one page per ticket with its code.
 */
public class ETicketDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eticketdetail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives 0, which is passed to the lookup unchanged.
        int orderId = getIntent().getIntExtra("orderId", 0);
        OrderTicket orderTicket = RealmOrder.getOrderTicketById(this, orderId);
        getSupportActionBar().setTitle(orderTicket.getEvent().getName());
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new ETicketViewPagerAdapter(getSupportFragmentManager(), orderTicket));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the up arrow turned on in onCreate; finishing goes back to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
