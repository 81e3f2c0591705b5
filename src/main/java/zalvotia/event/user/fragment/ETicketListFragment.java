/*
 * Shows the user's ticket orders stored in the local Realm database, split by the "isUpcoming"
 * argument into one of two lists. After the view is created, initialView wires the RecyclerView
 * and its tap handler, then loadData reads every stored OrderTicket, filters it by comparing each
 * showing's end time with now, sorts it and hands it to the adapter. orderTicketList is shared
 * between loading and the click handler, so a tapped position indexes the list last loaded.
 * Tapping the state view rechecks the network and, when connected, asks the hosting OrderActivity
 * to check its refresh token.
 */
package zalvotia.event.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zalvotia.event.user.ETicketDetailActivity;
import zalvotia.event.user.OrderActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.adapter.ETicketListAdapter;
import zalvotia.event.user.customView.RecyclerItemClickListener;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.realmdata.SortOrderTicket;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

/**
 * Manage list eticket order of user
 */
public class ETicketListFragment extends BaseFragment {
    /**
     * Created once on the first load; later loads pass the new list to this same adapter instead
     * of replacing it.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private boolean isUpcoming;
    private OrdersResponse response;
    /**
     * Latest filtered and sorted list; positions from the item click listener index into it, so it
     * must match what the adapter shows.
     */
    private List<OrderTicket> orderTicketList;
    private Realm realm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before onCreate; a missing "isUpcoming" key reads as false,
        // which selects the non-upcoming list.
        isUpcoming = getArguments().getBoolean("isUpcoming");
        realm = Realm.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_eticketlist, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialView needs the inflated root, which getView() returns once onCreateView has
        // completed.
        initialView(getView());
    }

    /**
     * Used to initial view after created
     *
     * @param view root
     */
    private void initialView(View view) {
        //make recyclerview
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //add event click
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ETicketDetailActivity.class);
                // Opens the detail screen with the order id of the tapped row, read from the same
                // list that was given to the adapter.
                intent.putExtra("orderId", orderTicketList.get(position).getOid());
                startActivity(intent);
            }
        }));

        //load data to recyclerview
        loadData();

        //check network again after have network
        lnlStateApp = (LinearLayout) view.findViewById(R.id.lnlStateApp);
        lnlStateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setupLayout();

            }
        });
    }

    /**
     * Called to check refresh token if this activity is attached
     */
    private void checkRefresh() {
        // The cast fails when the host is not OrderActivity, and the catch swallows that or any
        // other exception from checkRefreshToken, so the call is simply skipped.
        try {
            ((OrderActivity) getActivity()).checkRefreshToken();
        } catch (Exception e) {

        }
    }

    /**
     * Called to setup state application if device has network or not
     */
    private void setupLayout() {
        if (GeneralMethods.isNetworkConnected(getActivity())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // When connected, the list is shown again and the token check is handed to the host
            // activity; this method does not reload the list itself.
            checkRefresh();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            setStateAppView(getView(), 4);
        }
    }

    /**
     * Called to reload data
     */
    public void loadData() {
        // Public so callers can reload; it needs the view to exist because it uses mRecyclerView
        // and getView().
        initialDataRecycleView(getView());
    }

    /**
     * Used to load Data to Recycle View
     *
     * @param view root
     */
    private void initialDataRecycleView(View view) {
        orderTicketList = loadOrderTicket();
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty result hides the list and switches the base-class state view; a null list skips
        // this check.
        if (orderTicketList != null && orderTicketList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            setStateAppView(view, 4);
        }
        if (mAdapter == null) {
            mAdapter = new ETicketListAdapter(getActivity(), orderTicketList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            ((ETicketListAdapter) mAdapter).notifyDataSetChange(orderTicketList);
        }

    }

    /**
     * load order ticket of list
     *
     * @return List of order ticket
     */
    private List<OrderTicket> loadOrderTicket() {
        // Opens a Realm instance for the query and stores it in the field, replacing the one
        // opened in onCreate.
        realm = Realm.getInstance(getActivity());
        RealmQuery<OrderTicket> query = realm.where(OrderTicket.class);
        RealmResults<OrderTicket> result = query.findAll();

        List<OrderTicket> resultSort = new ArrayList<>();

        for (OrderTicket orderTicket : result) {
            String endTime = orderTicket.getShowing().getEndTime();
            // The comparison result picks the list: the upcoming list keeps only the value 2, the
            // other keeps 0 or 1, and any other value leaves the ticket out of both.
            int status = ISO8601.compareToCurrentDate(endTime);
            if (isUpcoming) {
                if (status == 2) {
                    resultSort.add(orderTicket);
                }
            } else {
                if (status == 1 || status == 0) {
                    resultSort.add(orderTicket);
                }
            }
        }

        // Both lists are sorted the same way; the non-upcoming list is then reversed, so it shows
        // that sorted order backwards.
        resultSort = SortOrderTicket.sort(resultSort);
        if (!isUpcoming) {
            Collections.reverse(resultSort);
        }
        return resultSort;

    }

}
