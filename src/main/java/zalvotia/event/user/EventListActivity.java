package zalvotia.event.user;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import zalvotia.event.user.adapter.EventListViewPagerAdapter;

/**
 * The event lists of the older version: hot events and all events of the chosen location.
 */
public class EventListActivity extends BaseActivity {
    private EventListViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventlist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CharSequence[] titles = {getString(R.string.hotEvents), getString(R.string.all)};
        adapter = new EventListViewPagerAdapter(getSupportFragmentManager(), titles, titles.length);
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(adapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // events saved or unsaved on other screens meanwhile
        adapter.loadRefreshSync();
    }
}
