/*
 * Bottom comment bar for a livestream screen: an input box with clear and send icons, share, gift
 * and leaderboard controls, and an avatar, laid out either normally or for fullscreen. The
 * generated subclass binds the child view fields and click handlers, then calls afterViews, which
 * installs the text and focus listeners; the other methods assume those fields are bound. Typing,
 * focus changes and updateUI each rearrange visibility and backgrounds, and isFullscreen, set only
 * by updateUI, chooses between the two arrangements. Sent text, focus changes and share taps leave
 * through CommentBottomBarListener.
 */
package zalvotia.event.user.ui.livestream;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.ScreenUtils;

public class CommentBottomBar extends RelativeLayout {
    EditText edtComment;
    ImageView ivClearComment;
    ImageView ivSendComment;
    ImageView ivReaction;
    ImageView ivShare;
    FrameLayout flGift;
    FrameLayout flLeaderBoard;
    ImageView ivCollapseComment;
    ImageView ivCommentAvatar;
    RelativeLayout layCommentBoxFull;
    RelativeLayout layBgCommentBoxText;
    View viewExpand;
    LinearLayout lnControl;

    /**
     * Optional receiver of send, focus and share events; each call site checks it for null.
     */
    private CommentBottomBarListener mListener;

    private boolean isClickGift = false;
    /**
     * Last value passed to updateUI. It is false until then, so expand and collapse act as in the
     * normal layout.
     */
    private boolean isFullscreen;

    public CommentBottomBar(Context context) {
        super(context);
    }

    public CommentBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void afterViews() {
        setupView();
    }

    /**
     * The same drawable serves as the placeholder while loading and as the image shown if the load
     * fails.
     */
    public void setProfileAvatar(String imageUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_subicha_dra);
        options.error(R.drawable.ic_subicha_dra);
        Glide.with(getContext()).setDefaultRequestOptions(options).load(imageUrl).into(ivCommentAvatar);
    }

    public void setListener(CommentBottomBarListener mListener) {
        this.mListener = mListener;
    }

    public void shouldShowComment(boolean isShow) {
        if (isShow) {
            layCommentBoxFull.setVisibility(VISIBLE);
        } else {
            layCommentBoxFull.setVisibility(GONE);
        }
    }

    /**
     * In fullscreen, a blank box shows the control row and hides the send icon and avatar over a
     * transparent bar. Non-blank text shows send and avatar on the grey background instead.
     * Outside fullscreen the bar is black, the avatar is hidden and the expand spacer is gone.
     */
    public void updateUI(boolean fullscreen) {
        isFullscreen = fullscreen;
        if (fullscreen) {
            setBackgroundColor(Color.TRANSPARENT);
            layBgCommentBoxText.setBackgroundResource(R.drawable.bg_comment_box_round_land_corners);
            viewExpand.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                ivSendComment.setVisibility(GONE);
                lnControl.setVisibility(VISIBLE);
                ivCommentAvatar.setVisibility(GONE);
            } else {
                ivSendComment.setVisibility(VISIBLE);
                lnControl.setVisibility(GONE);
                ivCommentAvatar.setVisibility(VISIBLE);

                setBackgroundResource(R.color.bg_comment_box_grey);
                layBgCommentBoxText.setBackgroundResource(R.drawable.bg_comment_box_round_corners);
            }
        } else {
            setBackgroundColor(getResources().getColor(R.color.black));
            ivCommentAvatar.setVisibility(GONE);
            ivSendComment.setVisibility(VISIBLE);
            lnControl.setVisibility(VISIBLE);
            layBgCommentBoxText.setBackgroundResource(R.drawable.bg_comment_box_round_corners);
            viewExpand.setVisibility(GONE);
        }
    }

    /**
     * Runs once from afterViews, after every field has been bound.
     */
    private void setupView() {
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so typing only spaces keeps the clear icon
                // hidden and the send icon inactive.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivClearComment.setVisibility(VISIBLE);
                    ivSendComment.setImageDrawable(getContext().getDrawable(R.drawable.ic_send_active));
                    // Any non-blank text also expands the box, even while the box does not have
                    // focus.
                    expandCommentEditText();
                } else {
                    ivClearComment.setVisibility(GONE);
                    ivSendComment.setImageDrawable(getContext().getDrawable(R.drawable.ic_send));
                }
            }
        });

        // Focus drives expand and collapse, and the listener hears about every focus change.
        edtComment.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                expandCommentEditText();
            } else {
                collapseCommentEditText();
            }
            if (mListener != null) {
                mListener.onFocusTextField(hasFocus);
            }
        });

        // The expand spacer gets half the screen width, e.g. 1080 px gives 540. The params object
        // is changed in place, so the size applies on the next layout pass.
        int screenWidth = ScreenUtils.getWidthScreen(getContext());
        ViewGroup.LayoutParams params = viewExpand.getLayoutParams();
        params.width = screenWidth / 2;
    }

    /**
     * Restores the fullscreen empty look only when the bar is fullscreen and the text is blank.
     * Otherwise, in normal mode or in fullscreen with text left, it shows share, gift and
     * leaderboard again and hides the collapse arrow.
     */
    private void collapseCommentEditText() {
        if (isFullscreen && TextUtils.isEmpty(edtComment.getText().toString().trim())) {
            viewExpand.setVisibility(VISIBLE);
            ivSendComment.setVisibility(GONE);
            lnControl.setVisibility(VISIBLE);
            ivCommentAvatar.setVisibility(GONE);
            setBackgroundColor(Color.TRANSPARENT);
            layBgCommentBoxText.setBackgroundResource(R.drawable.bg_comment_box_round_land_corners);
        } else {
            ivCollapseComment.setVisibility(GONE);
            flGift.setVisibility(VISIBLE);
            flLeaderBoard.setVisibility(VISIBLE);
            ivShare.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the spacer in both modes. Fullscreen swaps the control row for the send icon and
     * avatar on grey. Normal mode hides share, gift and leaderboard to make room and shows the
     * collapse arrow.
     */
    private void expandCommentEditText() {
        viewExpand.setVisibility(GONE);
        if (isFullscreen) {
            ivSendComment.setVisibility(VISIBLE);
            lnControl.setVisibility(GONE);
            ivCommentAvatar.setVisibility(VISIBLE);
            setBackgroundResource(R.color.bg_comment_box_grey);
            layBgCommentBoxText.setBackgroundResource(R.drawable.bg_comment_box_round_corners);

        } else {
            lnControl.setVisibility(VISIBLE);
            flGift.setVisibility(GONE);
            flLeaderBoard.setVisibility(GONE);
            ivShare.setVisibility(GONE);
            ivCollapseComment.setVisibility(VISIBLE);
        }
    }

    /**
     * After clearing focus, it moves focus to the send icon, which must be made focusable first
     * for requestFocus to take it, so the edit text does not simply regain focus.
     */
    public void clearInputFocus() {
        if (edtComment.isFocusable()) {
            edtComment.clearFocus();
            ivSendComment.setFocusable(true);
            ivSendComment.requestFocus();
        }
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear icon and resets the send
     * icon before the collapse runs.
     */
    void clearComment() {
        edtComment.setText("");
        if (isFullscreen && !edtComment.isFocused()) {
            edtComment.clearFocus();
            ivClearComment.setFocusable(true);
            ivClearComment.requestFocus();
        }
        collapseCommentEditText();
    }

    void buttonShareClicked() {
        if (mListener != null) {
            mListener.onShareURL();
        }
    }

    void buttonLeaderboardClicked() {
    }

    /**
     * Trims the text and collapses runs of two or more newlines into one, e.g. "hi\n\n\nyo "
     * becomes "hi\nyo". Blank input is ignored.
     */
    void buttonSendCommentClicked() {
        String commentContent = edtComment.getText().toString().trim().replaceAll("\\n{2,}", "\n");
        if (TextUtils.isEmpty(commentContent)) return;

        // The box is emptied and focus is moved away before the listener gets the text, so the
        // listener sees the bar already reset.
        edtComment.setText("");
        edtComment.clearFocus();
        ivSendComment.setFocusable(true);
        ivSendComment.requestFocus();

        if (mListener != null) {
            mListener.onSendComment(commentContent);
        }
    }

    /**
     * Only reports a loss of focus to the listener; it does not itself clear the input's focus or
     * collapse the box.
     */
    void buttonCollapseCommentClicked() {
        if (mListener != null) {
            mListener.onFocusTextField(false);
        }
    }

    /**
     * Callbacks out of the bar. onFocusTextField fires on each focus change of the input, and with
     * false from the collapse arrow.
     */
    public interface CommentBottomBarListener {
        void onSendComment(String commentContent);

        void onFocusTextField(boolean isFocus);

        void onShareURL();
    }
}
