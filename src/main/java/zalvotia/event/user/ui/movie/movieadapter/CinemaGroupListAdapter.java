/*
 * Lists cinema groups (Merchant) in an ArrayAdapter. Each row shows the group name with its cinema
 * count, an icon, and a nested non-scrolling list of that group's cinemas fed by
 * CinemaListAdapter. A tap on a nested cinema becomes the Cinema itself plus the group and cinema
 * positions, which are forwarded to the ItemListener set with clickItemListener. A show/hide label
 * toggles the nested list's visibility, and checkShowHideButton keeps its text in step.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.views.NonScrollListView;

public class CinemaGroupListAdapter extends ArrayAdapter<Merchant> {

    private List<Merchant> cinemaGroups;
    private Context context;

    public interface ItemListener {
        void clickItem(Cinema cinema, int cinemaGroupPosition, int cinemaPosition);
    }

    private ItemListener itemListener;

    public CinemaGroupListAdapter(List<Merchant> cinemaGroups, Context context) {
        super(context, R.layout.item_list_cinema_group, cinemaGroups);
        this.cinemaGroups = cinemaGroups;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        final Merchant cinemaGroup = cinemaGroups.get(position);
        View rowView;
        // Only new rows are inflated and have their view lookups cached in a ViewHolder stored as
        // the row's tag; recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_cinema_group, parent, false);
            viewHolder.tvGroupCinemaName = rowView.findViewById(R.id.tvGroupCinemaName);
            viewHolder.imgCinemaGroupThumbnail = rowView.findViewById(R.id.imgCinemaGroupThumbnail);
            viewHolder.nonScrollListCinema = rowView.findViewById(R.id.nonScrollCinemaList);
            viewHolder.tvShowHide = rowView.findViewById(R.id.tvShowHide);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }
        if (!TextUtils.isEmpty(cinemaGroup.getName())) {
            // The string resource receives the name, the number of cinemas in the group and a
            // lowercase cinema word, so a group with 3 cinemas passes 3 as the count.
            final String groupName = context.getString(R.string.text_cinema_name,
                    cinemaGroup.getName(),
                    cinemaGroup.getCinemas().size(),
                    context.getString(R.string.eticket_text_cinema_lowkey));
            viewHolder.tvGroupCinemaName.setText(groupName);
        }
        if (!TextUtils.isEmpty(cinemaGroup.getIconUrl())) {
            Glide.with(context).load(cinemaGroup.getIconUrl()).into(viewHolder.imgCinemaGroupThumbnail);
        }
        // Groups without cinemas skip the nested adapter, the toggle listener and the label
        // update.
        if (cinemaGroup.getCinemas() != null && cinemaGroup.getCinemas().size() > 0) {
            // A new nested adapter is built on every getView call, so the nested list always shows
            // this row's group.
            final CinemaListAdapter cinemaListAdapter = new CinemaListAdapter(cinemaGroup.getCinemas(), context);
            viewHolder.nonScrollListCinema.setNestedScrollingEnabled(false);
            viewHolder.nonScrollListCinema.setAdapter(cinemaListAdapter);
            cinemaListAdapter.clickItemListener(new CinemaListAdapter.ItemListener() {
                @Override
                public void clickItem(int cinemaPosition) {
                    // position is the group row captured from getView and cinemaPosition comes
                    // from the nested adapter; both are passed along with the Cinema looked up in
                    // this group.
                    itemListener.clickItem(cinemaGroup.getCinemas().get(cinemaPosition), position, cinemaPosition);
                }
            });

            // A final copy lets the anonymous listener capture the holder.
            final ViewHolder holder = viewHolder;
            viewHolder.tvShowHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the nested list between VISIBLE and GONE, then updates the label from
                    // the new state.
                    if (holder.nonScrollListCinema.getVisibility() == View.VISIBLE) {
                        holder.nonScrollListCinema.setVisibility(View.GONE);
                        checkShowHideButton(holder);
                    } else {
                        holder.nonScrollListCinema.setVisibility(View.VISIBLE);
                        checkShowHideButton(holder);
                    }
                }
            });
            checkShowHideButton(viewHolder);
        }
        return rowView;
    }

    /**
     * The label follows the nested list: it shows the hide text while the list is visible and the
     * show text otherwise.
     */
    private void checkShowHideButton(ViewHolder viewHolder) {
        if (viewHolder.nonScrollListCinema.getVisibility() == View.VISIBLE) {
            viewHolder.tvShowHide.setText(context.getString(R.string.movie_hide_button));
        } else {
            viewHolder.tvShowHide.setText(context.getString(R.string.movie_show_button));
        }
    }

    public void clickItemListener(CinemaGroupListAdapter.ItemListener listener) {
        itemListener = listener;
    }

    private static class ViewHolder {
        ImageView imgCinemaGroupThumbnail;
        TextView tvGroupCinemaName;
        TextView tvShowHide;
        NonScrollListView nonScrollListCinema;
    }
}
