/*
 * Builds an EventQuery holding the "ids" extra and runs EventsTask with this activity as its
 * callback. On completion the returned events appear in a vertical list through FilterListAdapter.
 * A missing "ids" extra leaves the query's ids null.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalvotia.event.user.adapter.FilterListAdapter;
import zalvotia.event.user.asynTask.EventsTask;
import zalvotia.event.user.interfaceUtils.OnEventTaskComplete;
import zalvotia.event.user.modelWebserviceResponse.EventsResponse;
import zalvotia.event.user.queryUtils.EventQuery;

/**
 * The events a push points to (extra "ids": their ids, comma separated).
 */
public class PushEventsListActivity extends BaseActivity implements OnEventTaskComplete {
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pusheventslist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // LinearLayoutManager lays items out vertically by default.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        EventQuery eventQuery = new EventQuery();
        eventQuery.ids = getIntent().getStringExtra("ids");
        // The activity itself receives the result through onTaskComplete or onTaskCancel.
        new EventsTask(this, eventQuery, false, this).execute();
    }

    @Override
    public void onTaskComplete(EventsResponse eventsResponse) {
        // The adapter is set only here, so the list stays empty until the task completes.
        mRecyclerView.setAdapter(new FilterListAdapter(this, eventsResponse.lstEvent));
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the up arrow turned on in onCreate; it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
