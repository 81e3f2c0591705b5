/*
 * Inflates the bottom comment layout into this view, binds the parent's view fields by id and
 * wires click handlers to the parent's button methods. The constructors register the view with a
 * private OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged, and onViewChanged ends by calling afterViews, so setupView
 * runs only after every field is bound. The static build methods run the constructor and
 * onFinishInflate together for views created in code.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class CommentBottomBar_
    extends CommentBottomBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so repeated calls never inflate a second copy of the
     * layout or rebind fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommentBottomBar_(Context context) {
        super(context);
        init_();
    }

    public CommentBottomBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CommentBottomBar_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public CommentBottomBar_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static CommentBottomBar build(Context context) {
        CommentBottomBar_ instance = new CommentBottomBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children are attached to this view itself, which is why findViewById on this view
            // finds them in onViewChanged.
            inflate(getContext(), R.layout.layout_comment_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier only while registering, then puts the previous one back, so
     * registration affects no other view under construction.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged; it returns null when the layout has no view with the id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CommentBottomBar build(Context context, AttributeSet attrs) {
        CommentBottomBar_ instance = new CommentBottomBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentBottomBar build(Context context, AttributeSet attrs, int defStyleAttr) {
        CommentBottomBar_ instance = new CommentBottomBar_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentBottomBar build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CommentBottomBar_ instance = new CommentBottomBar_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Some field names differ from their ids, e.g. ivSendComment comes from ivCommentSend and
     * layBgCommentBoxText from layCommentBoxText. A view of another type under one of these ids
     * makes its cast throw.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        edtComment = ((EditText) hasViews.internalFindViewById(R.id.edtCommentBox));
        ivClearComment = ((ImageView) hasViews.internalFindViewById(R.id.ivClearComment));
        ivSendComment = ((ImageView) hasViews.internalFindViewById(R.id.ivCommentSend));
        ivReaction = ((ImageView) hasViews.internalFindViewById(R.id.ivReaction));
        ivShare = ((ImageView) hasViews.internalFindViewById(R.id.ivShare));
        flGift = ((FrameLayout) hasViews.internalFindViewById(R.id.flGift));
        flLeaderBoard = ((FrameLayout) hasViews.internalFindViewById(R.id.flLeaderBoard));
        ivCollapseComment = ((ImageView) hasViews.internalFindViewById(R.id.ivCollapseComment));
        ivCommentAvatar = ((ImageView) hasViews.internalFindViewById(R.id.ivCommentAvatar));
        layCommentBoxFull = ((RelativeLayout) hasViews.internalFindViewById(R.id.layCommentBoxFull));
        layBgCommentBoxText = ((RelativeLayout) hasViews.internalFindViewById(R.id.layCommentBoxText));
        // Left as a plain View, so any view type works for this id.
        viewExpand = hasViews.internalFindViewById(R.id.viewExpand);
        lnControl = ((LinearLayout) hasViews.internalFindViewById(R.id.ln_control));
        // The leaderboard icon is held only in a local, since it is needed just to attach its
        // click handler.
        View view_leader_board = hasViews.internalFindViewById(R.id.ivLeaderboard);
        // Each handler is attached only if its view exists in the layout; a missing id leaves that
        // button with no action.
        if (ivClearComment != null) {
            ivClearComment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clearComment();
                }

            });
        }
        if (ivShare != null) {
            ivShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    buttonShareClicked();
                }

            });
        }
        if (view_leader_board!= null) {
            view_leader_board.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    buttonLeaderboardClicked();
                }

            });
        }
        if (ivSendComment != null) {
            ivSendComment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    buttonSendCommentClicked();
                }

            });
        }
        if (ivCollapseComment != null) {
            ivCollapseComment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    buttonCollapseCommentClicked();
                }

            });
        }
        // Runs last, so the parent's text and focus listeners and the spacer sizing see all fields
        // bound.
        afterViews();
    }

}
