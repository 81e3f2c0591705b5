/*
 * Panel that loads the contributor leaderboard for an Event and shows it in a pull-to-refresh
 * list, plus the current user's own entry, or a send-gift button when the user has none. setEvent,
 * refresh and the swipe gesture all call getTopContributors, whose success callback stores the
 * result and calls updateUI. updateUI refills mListContributors, the same list the adapter holds,
 * then notifies the adapter. Close and send-gift taps go to a LeaderBoardViewListener, and
 * updateView switches between a full-screen height and a fixed 224 dp height.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.leaderboard.Contributor;
import zalvotia.event.user.models.leaderboard.ContributorResponse;
import zalvotia.event.user.models.leaderboard.ContributorResult;
import zalvotia.event.user.utils.KeyboardUtils;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.views.seatview.Utils;

@EViewGroup(R.layout.layout_leaderboard)
public class LeaderboardView extends ConstraintLayout {

    @ViewById(R.id.tvNoLeaderboard)
    TextView tvNoLeaderboard;
    @ViewById(R.id.vSelfContributor)
    ContributorView_ vSelfContributor;
    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recycler_leaderboard_list)
    RecyclerView recyclerLeaderboard;
    @ViewById(R.id.imvClose)
    ImageView imvClose;
    @ViewById(R.id.btnSendGift)
    Button btnSendGift;
    private LeaderBoardViewListener mListener;
    private Event mEvent;
    /**
     * Created once and never replaced: the adapter keeps this reference, so updateUI clears and
     * refills it instead of assigning a new list.
     */
    List<Contributor> mListContributors = new ArrayList<>();
    ContributorListAdapter mAdapter;
    /**
     * Latest result from the server; null until the first successful load.
     */
    ContributorResult mContributorResult;

    public LeaderboardView(final Context context) {
        super(context);
        init(context);
    }

    public LeaderboardView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeaderboardView(final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
    }

    public interface LeaderBoardViewListener {
        void onHideLeaderBoardView();

        void onClickSendGift();
    }

    /**
     * Starts a load at once; must be called before refresh or a swipe, because getTopContributors
     * reads mEvent's id.
     */
    public void setEvent(Event event) {
        mEvent = event;
        getTopContributors();
    }

    public void setListener(final LeaderBoardViewListener listener) {
        mListener = listener;
    }

    public void refresh() {
        getTopContributors();
    }

    @AfterViews
    protected void afterViews() {
        if (getContext() == null) {
            return;
        }
        refreshLayout.setColorSchemeResources(R.color.green_medium, R.color.green_medium,
            R.color.green_medium);
        refreshLayout.setOnRefreshListener(() -> {
            getTopContributors();
        });
        // mAdapter is created here, so a load that completes before afterViews would find it null
        // in updateUI.
        mAdapter = new ContributorListAdapter(mListContributors);
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable =
            getContext().getResources().getDrawable(R.drawable.list_item_divider_gray);
        dividerItemDecoration.setDrawable(drawable);
        recyclerLeaderboard.addItemDecoration(dividerItemDecoration);
        recyclerLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLeaderboard.setAdapter(mAdapter);
    }

    @Click(R.id.imvClose)
    void buttonCloseClicked() {
        // Hides the soft keyboard before telling the listener to close the panel.
        KeyboardUtils.hideKeyboard(getContext(), LeaderboardView.this);
        if (mListener != null) {
            mListener.onHideLeaderBoardView();
        }
    }

    @Click(R.id.btnSendGift)
    void buttonSendGiftClicked() {
        // Hides itself first, then notifies; the view stays gone even with no listener set.
        this.setVisibility(GONE);
        if (mListener != null) {
            mListener.onClickSendGift();
        }
    }

    private void getTopContributors() {
        QueryContainerBuilder builder = new QueryContainerBuilder();
        // The query asks for contributors of one object, here the event with this id.
        builder.putVariable("object_id", mEvent.getId());
        builder.putVariable("object_type", "event");
        ApiClientMovie.getServiceMovie()
            .getListContributors(builder)
            .enqueue(new ApiCallbackMovie<ContributorResponse>(getContext()) {
                @Override
                public void success(ContributorResponse contributorResponse) {
                    // The spinner is stopped before the null check so it also stops when the
                    // response carries no data.
                    refreshLayout.setRefreshing(false);
                    final ContributorResponse.ContributorData data =
                        contributorResponse.getData();
                    if (data == null) {
                        return;
                    }
                    mContributorResult = data.getListContributors();
                    updateUI();
                }

                @Override
                public void failure(final List<MovieBaseResponse.Errors> errors) {
                    refreshLayout.setRefreshing(false);
                    // Only the first error's message is shown; a null or empty error list shows
                    // nothing but the spinner still stops.
                    if (errors != null && errors.size() > 0) {
                        ToastUtils.showToastError(LeaderboardView.this.getContext(), false, errors.get(0).getMessage());
                    }
                }
            });
    }

    private void updateUI() {
        // Cleared first so an empty result leaves the list empty rather than showing the previous
        // entries.
        mListContributors.clear();
        final List<Contributor> contributors = mContributorResult.getLeaderBoard();
        if (contributors != null && contributors.size() > 0) {
            tvNoLeaderboard.setVisibility(GONE);
            mListContributors.addAll(contributors);
            recyclerLeaderboard.setVisibility(VISIBLE);
        } else {
            tvNoLeaderboard.setVisibility(VISIBLE);
            recyclerLeaderboard.setVisibility(GONE);
        }
        final Contributor selfContributor = mContributorResult.getUserRank();
        // With a self entry the send-gift button is hidden and the entry is bound with the self
        // flag true; without one the button shows instead.
        if (selfContributor != null) {
            btnSendGift.setVisibility(GONE);
            vSelfContributor.setVisibility(VISIBLE);
            vSelfContributor.bind(selfContributor, true);
        } else {
            btnSendGift.setVisibility(VISIBLE);
            vSelfContributor.setVisibility(GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void updateView(boolean isFullScreen) {
        imvClose.setVisibility(isFullScreen ? VISIBLE : GONE);
        // Needs existing layout params, so the view must already be attached to a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (isFullScreen) {
            // Full-screen height is 73% of the shorter screen side, truncated: on a 1080 by 2340
            // screen, 1080 * 0.73 = 788.4 becomes 788 px.
            int scale = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels) * 0.73);
            lp.height = scale;
        } else {
            // Otherwise a fixed 224 dp, converted to pixels for this screen.
            lp.height = Utils.dp2px(getContext(), 224);
        }
        setLayoutParams(lp);
        requestLayout();
    }
}
