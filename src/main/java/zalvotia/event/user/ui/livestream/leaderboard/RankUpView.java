/*
 * Shows a contributor's rank-up card. bind fills in the name, the rank number, a rank badge, the
 * rank_level text and the avatar, and startAnimation plays animation_rank_up on the whole view.
 * The view fields are assigned by RankUpView_ once its layout is inflated, so bind needs a view
 * that has finished inflating.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.leaderboard.Contributor;
import zalvotia.event.user.models.leaderboard.UserRank;
import zalvotia.event.user.ui.constain.GeneralMethods;

public class RankUpView extends ConstraintLayout {

    /**
     * Passed along with the user name to GeneralMethods.formatString before the name is shown.
     */
    private static final int MAX_NAME_LENGTH = 26;
    TextView tvName;
    TextView tvRank;
    ImageView imvRank;
    ImageView imvVipType;
    TextView tvCoinNextRank;
    CircleImageView imvAvatar;

    public RankUpView(Context context) {
        super(context);
    }

    public RankUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(Contributor contributor) {
        tvName.setText(GeneralMethods.formatString(contributor.getUser().getName(), MAX_NAME_LENGTH));
        tvRank.setText(String.valueOf(contributor.getRank()));

        // The badge drawables and the Glide request use the application context, not the view's
        // own context.
        Context context = ZalvoTiaApplication.getInstance().getApplicationContext();

        // These defaults suit the badge-only cases: number hidden and badge shown. The switch then
        // adjusts them for each rank group.
        tvRank.setVisibility(View.INVISIBLE);
        imvRank.setVisibility(View.VISIBLE);
        // Only TOP10 and unmatched ranks show the number. TOP10 shows it next to the ic_top4
        // badge, and any rank outside the four groups shows the number alone with the badge
        // hidden. For example, a rank that UserRank maps to TOP2 shows only ic_top2.
        switch (UserRank.fromValue(contributor.getRank())) {
            case TOP1:
                imvRank.setImageDrawable(context.getDrawable(R.drawable.ic_top1));
                break;
            case TOP2:
                imvRank.setImageDrawable(context.getDrawable(R.drawable.ic_top2));
                break;
            case TOP3:
                imvRank.setImageDrawable(context.getDrawable(R.drawable.ic_top3));
                break;
            case TOP10:
                imvRank.setImageDrawable(context.getDrawable(R.drawable.ic_top4));
                tvRank.setVisibility(View.VISIBLE);
                break;
            default:
                tvRank.setVisibility(View.VISIBLE);
                imvRank.setVisibility(View.INVISIBLE);
                break;
        }

        // The rank_level string is used as a format pattern, with the rank number as its single
        // argument.
        tvCoinNextRank.setText(String.format(getContext().getString(R.string.rank_level), contributor.getRank()));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.subicha_default_avatar);
        requestOptions.error(R.drawable.subicha_default_avatar);
        // The same default avatar is shown while the image loads and if the load fails.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(contributor.getUser().getImageUrl()).into(imvAvatar);

    }

    public void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rank_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setAnimation attaches the animation to this view and start begins it.
        this.setAnimation(animation);
        animation.start();
    }
}
