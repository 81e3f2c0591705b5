/*
 * Sets up the upcoming and past tabs through OrderViewPagerAdapter. When online, it fetches orders
 * with OrdersTask, first running CheckRefreshTokenTask when GeneralMethods.checkTimeRefreshToken
 * returns true. When the fetch completes, the adapter's loadData refreshes the tabs. Offline, no
 * fetch happens and the tabs show whatever the adapter has.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import zalvotia.event.user.adapter.OrderViewPagerAdapter;
import zalvotia.event.user.asynTask.CheckRefreshTokenTask;
import zalvotia.event.user.asynTask.OrdersTask;
import zalvotia.event.user.interfaceUtils.OnOrderTaskComplete;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * The user's e-tickets, upcoming and past: loads the orders, then the lists show them from the local store.
 */
public class OrderActivity extends BaseActivity {
    private OrderViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The number of titles sets the number of tabs, here two.
        CharSequence[] titles = {getString(R.string.upComing), getString(R.string.past)};
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), titles, titles.length);
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(adapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        if (isNetworkConnected()) {
            checkRefreshToken();
        }
    }

    /**
     * Loads the orders again, refreshing the access token first when it has expired.
     */
    public void checkRefreshToken() {
        // true means the token must be refreshed before the orders request.
        if (GeneralMethods.checkTimeRefreshToken(this)) {
            new CheckRefreshTokenTask(this, new OnTaskComplete() {
                @Override
                public void onTaskComplete() {
                    loadOrders();
                }

                @Override
                public void onTaskCancel() {
                    // A cancelled refresh still goes on to load the orders, so both paths end in
                    // loadOrders.
                    loadOrders();
                }
            }).execute();
        } else {
            loadOrders();
        }
    }

    private void loadOrders() {
        new OrdersTask(this, true, new OnOrderTaskComplete() {
            @Override
            public void onTaskComplete(OrdersResponse ordersResponse) {
                // The response is not read here; the adapter reloads its own data.
                adapter.loadData();
            }

            @Override
            public void onTaskCancel() {
            }
        }).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
