/*
 * Shows the notification list kept as JSON in shared preferences and handles taps on its items.
 * afterViews builds the RecyclerView and then loads the list. The list is reloaded on every later
 * resume. Loading parses the stored JSON, sorts it newest first and copies it into pushModels, the
 * same list object the adapter reads. A tap marks the item read, writes the whole list back to
 * preferences, refreshes the host's badge count and hands the item to
 * NotificationHubActivity.handleNotice for routing.
 */
package zalvotia.event.user.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;

public class NoticeFragment extends BaseFragment {
    /**
     * The adapter holds this exact list object, so it must only be changed in place (clear and
     * addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<PushModel> pushModels = new ArrayList<>();
    private NotificationAdapter adapter;
    private Context mContext;
    /**
     * Elapsed-realtime time of the last accepted tap, passed to GeneralMethods.isBlockClick to
     * drop rapid repeat taps.
     */
    private long mLastClickTime;
    RecyclerView eventListRecyclerView;
    LinearLayout lnlLayoutNoResult;

    SharePref_ mSharePref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; NoticeFragment_ inflates the layout when this returns null. The context
        // is taken from the container and is later cast to MainActivity, so the fragment must be
        // hosted there.
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {
        FireBaseManagement.logFireBaseEvent(mContext, "noti");
        // initView must run first, because getListNotification notifies the adapter and toggles
        // views that initView prepares.
        initView();
        getListNotification();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        eventListRecyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(mContext, pushModels);
        eventListRecyclerView.setHasFixedSize(true);
        eventListRecyclerView.setAdapter(adapter);
        adapter.setClickListener(position -> {
            // A tap that isBlockClick rejects returns before the timestamp is updated, so only
            // accepted taps restart the block window.
            if (GeneralMethods.isBlockClick(mLastClickTime)) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The read flag is set on the shared list entry, so updateNotification persists it and
            // the adapter can show it as read when the list is next redrawn.
            pushModels.get(position).setMarkAsRead(true);
            updateNotification();
            ((MainActivity) mContext).updateNumberNotification(pushModels);
            NotificationHubActivity.handleNotice(pushModels.get(position), mContext, mSharePref, true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until afterViews has run. This skips a reload before that, while
        // every later resume re-reads the stored JSON.
        if (adapter != null) {
            getListNotification();
        }
    }

    private void updateNotification() {
        // The parsed list is only used as a container. It is cleared and refilled from pushModels,
        // so preferences end up holding exactly the in-memory list, including read flags.
        List<PushModel> listOld = new Gson().fromJson(mSharePref.notificationJson().get(), new TypeToken<List<PushModel>>() {
        }.getType());
        if (listOld == null || listOld.size() == 0) {
            listOld = new ArrayList<>();
        }
        listOld.clear();
        listOld.addAll(pushModels);
        mSharePref.notificationJson().put(new Gson().toJson(listOld));
    }

    public void getListNotification() {
        List<PushModel> listOld;

        try {
            listOld = new Gson().fromJson(mSharePref.notificationJson().get(), new TypeToken<List<PushModel>>() {
            }.getType());
        } catch (JsonSyntaxException | NumberFormatException e) {
            listOld = null;
            Log.e("NoticeFragment.getListNotification", e.getMessage());
        }

        if (listOld == null || listOld.size() == 0) {
            listOld = new ArrayList<>();
        }
        // Swapping the operands (object2 before object1) reverses the natural order of push dates,
        // so the largest date comes first.
        Collections.sort(listOld, new Comparator<PushModel>() {
            public int compare(final PushModel object1, final PushModel object2) {
                return object2.getPushDate().compareTo(object1.getPushDate());
            }
        });
        pushModels.clear();
        pushModels.addAll(listOld);
        // Skipped when the adapter is null, which only happens if getListNotification is called
        // before initView.
        if (adapter != null) {
            ((MainActivity) mContext).updateNumberNotification(pushModels);
            adapter.notifyDataSetChanged();
        }
        // An empty list, including one from missing or unparsable JSON, hides the RecyclerView and
        // shows the no-result layout.
        if (pushModels.size() > 0) {
            eventListRecyclerView.setVisibility(View.VISIBLE);
            lnlLayoutNoResult.setVisibility(View.GONE);
        } else {
            eventListRecyclerView.setVisibility(View.GONE);
            lnlLayoutNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Smoothly scrolls back to the first, newest entry. The views must exist, so this is only
     * valid between onViewCreated and onDestroyView.
     */
    public void scrollToTop() {
        eventListRecyclerView.smoothScrollToPosition(0);
    }
}
