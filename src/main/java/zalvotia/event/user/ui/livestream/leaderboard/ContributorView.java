/*
 * Compound view that displays one leaderboard entry: name, rank, coin total and avatar. Its view
 * fields are filled by ContributorView_ once the layout_contributor layout is inflated, so bind
 * must only be called on a ContributorView_ whose onFinishInflate has run. bind resets every
 * visibility it touches on each call, so a recycled row keeps no rank state from the contributor
 * it showed before.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.leaderboard.Contributor;
import zalvotia.event.user.models.leaderboard.UserRank;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.EventUtils;

@EViewGroup(R.layout.layout_contributor)
public class ContributorView extends ConstraintLayout {

    @ViewById(R.id.tvName)
    TextView tvName;
    @ViewById(R.id.tvRank)
    TextView tvRank;
    @ViewById(R.id.tvOutTopRank)
    TextView tvOutTopRank;
    @ViewById(R.id.imvRank)
    ImageView imvRank;
    @ViewById(R.id.imvVipType)
    ImageView imvVipType;
    @ViewById(R.id.tvXu)
    TextView tvXu;
    @ViewById(R.id.tvCoinNextRank)
    TextView tvCoinNextRank;
    @ViewById(R.id.imvAvatar)
    CircleImageView imvAvatar;

    public ContributorView(final Context context) {
        super(context);
    }

    public ContributorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContributorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(Contributor contributor, boolean isSelf) {
        // The name goes through GeneralMethods.formatString with a limit of 26.
        tvName.setText(GeneralMethods.formatString(contributor.getUser().getName(), 26));
        // Both rank texts get the same number; the switch below decides which one is visible.
        tvRank.setText(String.valueOf(contributor.getRank()));
        tvOutTopRank.setText(String.valueOf(contributor.getRank()));
        Context context = ZalvoTiaApplication.getInstance().getApplicationContext();
        // Joins the formatted coin count and the xu string with one space between them.
        String coinStr = String.format("%s %s",
            EventUtils.formatNumberLeaderBoard(getContext(), contributor.getCoinCount()),
            context.getString(R.string.xu));
        tvXu.setText(coinStr);

        // Defaults before the switch: icon shown, both numbers hidden; each case then changes only
        // what differs.
        tvRank.setVisibility(INVISIBLE);
        imvRank.setVisibility(VISIBLE);
        tvOutTopRank.setVisibility(INVISIBLE);
        // TOP1 to TOP3 show only their icon; TOP10 shows the ic_top4 icon with the number in
        // tvRank over it; any other rank hides the icon and shows the number in tvOutTopRank.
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
                tvRank.setVisibility(VISIBLE);
                break;
            default:
                tvOutTopRank.setVisibility(VISIBLE);
                tvRank.setVisibility(INVISIBLE);
                imvRank.setVisibility(INVISIBLE);
        }

        tvCoinNextRank.setVisibility(GONE);

        // Placeholder and error both use the default avatar, so a failing image load still shows a
        // picture.
        final RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.subicha_default_avatar);
        options.error(R.drawable.subicha_default_avatar);

        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(contributor.getUser().getImageUrl())
                .into(imvAvatar);
    }
}
