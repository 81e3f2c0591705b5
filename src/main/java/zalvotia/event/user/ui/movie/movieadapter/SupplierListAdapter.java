/*
 * Feeds a list of suppliers to a list view, one row per Merchant. Each row shows the supplier's
 * name with its cinema count, loads the supplier icon with Glide, and shows the supplier's cinemas
 * in a nested vertical RecyclerView driven by ShowingCinemaAdapter. Whether a cinema is expanded
 * is stored on the Cinema objects themselves, so it survives when rows are rebuilt. The
 * isFirstTimeUpdateView flag is shared across getView calls: it makes the first supplier's cinemas
 * open once, and resetViewClick arms it again. Each row also has a show/hide label that toggles
 * the nested list's visibility.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Merchant;

public class SupplierListAdapter extends ArrayAdapter<Merchant> {

    private Context context;
    private List<Merchant> showingSupplierList;
    private static final int FIRST_POS = 0;
    /**
     * True at construction and after resetViewClick; cleared once the first supplier's cinemas
     * have been expanded.
     */
    private boolean isFirstTimeUpdateView = true;
    /**
     * Not used here except to pass on to every ShowingCinemaAdapter this adapter creates.
     */
    private String previewScreen ;

    public SupplierListAdapter(Context context, List<Merchant> showingSupplierList, String previewScreen) {
        super(context, R.layout.item_list_supplier, showingSupplierList);
        this.context = context;
        this.showingSupplierList = showingSupplierList;
        this.previewScreen =  previewScreen ;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        final Merchant supplier = showingSupplierList.get(position);
        // The first supplier's cinemas start expanded, once until resetViewClick() is called
        if (isFirstTimeUpdateView && position == FIRST_POS && supplier.getCinemas() != null && supplier.getCinemas().size() > 0) {
            for (Cinema cinema : supplier.getCinemas()) {
                cinema.setExpanded(true);
            }
            // Clearing the flag stops later redraws of position 0 from re-expanding cinemas the
            // user has since collapsed. If the first supplier has no cinemas, the flag stays set.
            isFirstTimeUpdateView = false;
        }
        // Views are looked up once per inflated row and stored in its tag. A recycled convertView
        // reuses that holder, including the layout manager it created.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_supplier, parent, false);
            viewHolder.tvSupplierName = convertView.findViewById(R.id.tvSupplierName);
            viewHolder.tvShowHide = convertView.findViewById(R.id.tvShowHide);
            viewHolder.imgSupplierThumbnail = convertView.findViewById(R.id.imgSupplierThumbnail);
            viewHolder.recycleViewCinemaList = convertView.findViewById(R.id.recycleViewCinemaList);
            viewHolder.viewLine = convertView.findViewById(R.id.viewLine);
            viewHolder.lnSupplierNameContainer = convertView.findViewById(R.id.lnSupplierNameContainer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The shown text is built from the text_cinema_name format with three arguments: the
        // supplier name, the number of cinemas, and the eticket_text_cinema_lowkey string.
        if (!TextUtils.isEmpty(supplier.getName()))
            viewHolder.tvSupplierName.setText(context.getString(R.string.text_cinema_name, supplier.getName(), supplier.getCinemas().size(), context.getString(R.string.eticket_text_cinema_lowkey)));
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than an activity's.
        if (!TextUtils.isEmpty(supplier.getIconUrl())) {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(supplier.getIconUrl())
                    .into(viewHolder.imgSupplierThumbnail);
        }

        if (!TextUtils.isEmpty(supplier.getIconUrl())) {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(supplier.getIconUrl())
                    .into(viewHolder.imgSupplierThumbnail);
        }

        // The nested list and both click listeners are set up only for a supplier that has at
        // least one cinema.
        if (supplier.getCinemas() != null && supplier.getCinemas().size() > 0) {
            // The holder's single layout manager is reused on every bind, and its orientation is
            // set to vertical each time.
            viewHolder.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.recycleViewCinemaList.setLayoutManager(viewHolder.layoutManager);
            // A new adapter is built on each getView over the supplier's own Cinema list, so it
            // reads the expanded flags stored on those models.
            viewHolder.showingCinemaAdapter = new ShowingCinemaAdapter(context, supplier.getCinemas(),previewScreen);
            viewHolder.recycleViewCinemaList.setAdapter(viewHolder.showingCinemaAdapter);
            // Matches the label to the nested list's current visibility, which belongs to the
            // reused row view.
            checkShowHideButton(viewHolder);

            viewHolder.showingCinemaAdapter.clickItemListener(new ShowingCinemaAdapter.ItemListener() {
                @Override
                public void clickItem(int checkItemPostion) {
                    // checkItemPostion indexes supplier.getCinemas(). The tapped cinema's expanded
                    // flag is flipped on the model, and then the whole nested list is redrawn.
                    supplier.getCinemas().get(checkItemPostion).setExpanded(!supplier.getCinemas().get(checkItemPostion).isExpanded());
                    viewHolder.showingCinemaAdapter.notifyDataSetChanged();
                }
            });
           // Toggles the nested list between VISIBLE and GONE, then refreshes the label to match.
           viewHolder.tvShowHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.recycleViewCinemaList.getVisibility() == View.VISIBLE) {
                        viewHolder.recycleViewCinemaList.setVisibility(View.GONE);
                        checkShowHideButton(viewHolder);
                    } else {
                        viewHolder.recycleViewCinemaList.setVisibility(View.VISIBLE);
                        checkShowHideButton(viewHolder);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The label reads the hide string while the nested list is visible, and the show string
     * otherwise.
     */
    private void checkShowHideButton(ViewHolder viewHolder) {
        if (viewHolder.recycleViewCinemaList.getVisibility() == View.VISIBLE) {
            viewHolder.tvShowHide.setText(context.getString(R.string.movie_hide_button));
        } else {
            viewHolder.tvShowHide.setText(context.getString(R.string.movie_show_button));
        }
    }

    /**
     * Call this before the list is redrawn so that the next getView for position 0 expands the
     * first supplier's cinemas again.
     */
    public void resetViewClick() {
        isFirstTimeUpdateView = true;
    }

    private class ViewHolder {
        TextView tvSupplierName;
        TextView tvShowHide;
        View viewLine;
        ImageView imgSupplierThumbnail;
        RecyclerView recycleViewCinemaList;
        LinearLayout lnSupplierNameContainer;
        LinearLayoutManager layoutManager =  new LinearLayoutManager(context);
        ShowingCinemaAdapter showingCinemaAdapter;
    }
}
