/*
 * Adapts a list of Cinema entries into rows that show each cinema's name, reusing row views
 * through a tagged ViewHolder. Taps on a row's container are reported to an optional ItemListener
 * with that row's position. CinemaGroupListAdapter uses it for the nested cinema list of each
 * group.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Cinema;

public class CinemaListAdapter extends ArrayAdapter<Cinema> {

    private List<Cinema> cinemas;
    private Context context;

    public interface ItemListener {
        void clickItem(int position);
    }

    private ItemListener itemListener;

    public CinemaListAdapter(List<Cinema> cinemas, Context context) {
        super(context, R.layout.item_list_cinema, cinemas);
        this.cinemas = cinemas;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Cinema cinema = cinemas.get(position);
        View rowView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_list_cinema, parent, false);
            viewHolder.tvCinemaName = rowView.findViewById(R.id.tvCinemaName);
            viewHolder.rowCinemaContainer = rowView.findViewById(R.id.row_cinema_container);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        if (!TextUtils.isEmpty(cinema.getName())) {
            viewHolder.tvCinemaName.setText(cinema.getName());
        }

        // The click listener is replaced on every getView call, so the captured position is the
        // one this row was last bound to; if itemListener is null at tap time, the tap does
        // nothing.
        viewHolder.rowCinemaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.clickItem(position);
                }
            }
        });

        return rowView;
    }

    public void clickItemListener(CinemaListAdapter.ItemListener listener) {
        itemListener = listener;
    }

    private class ViewHolder {
        TextView tvCinemaName;
        RelativeLayout rowCinemaContainer;
    }
}
