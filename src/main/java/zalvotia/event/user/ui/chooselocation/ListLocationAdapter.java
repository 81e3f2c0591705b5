/*
 * Binds a list of cities to rows that show each name, with a check icon on the chosen one, and
 * reports row taps through ItemListener. The adapter keeps the list it is given rather than a
 * copy, so the caller changes that list and then calls notifyDataSetChanged to refresh the rows.
 */
package zalvotia.event.user.ui.chooselocation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MovieCity;

public class ListLocationAdapter extends RecyclerView.Adapter<ListLocationAdapter.ItemLocationViewHolder> {

    private Context context;
    /**
     * Set through clickItemListener; a tap made before any listener is set is ignored.
     */
    private ItemListener itemListener;

    public ListLocationAdapter(Context context, List<MovieCity> locationResponse) {
        this.context = context;
        this.locationResponse = locationResponse;
    }

    private List<MovieCity> locationResponse;


    @Override
    public ItemLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_location, parent, false);
        return new ItemLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemLocationViewHolder holder, int position) {
        holder.onBindData(locationResponse.get(position));
    }

    @Override
    public int getItemCount() {
        return locationResponse.size();
    }

    public class ItemLocationViewHolder extends RecyclerView.ViewHolder {

        TextView tvLocationName;
        LinearLayout rowLocationContainer;

        ItemLocationViewHolder(View itemView) {
            super(itemView);
            tvLocationName = itemView.findViewById(R.id.txtLocationName);
            rowLocationContainer = itemView.findViewById(R.id.row_location_container);
        }

        public void onBindData(MovieCity location) {
            // The text, icon and click handler are set only for a city whose name is not empty.
            if (!TextUtils.isEmpty(location.getName())){
                tvLocationName.setText(location.getName());
                if (location.isChoose()){
                    // The check icon goes in the end slot; passing 0 for every slot removes it
                    // when the row is rebound to a city that is not chosen.
                    tvLocationName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_check, 0);
                } else {
                    tvLocationName.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
                }
                // The handler captures this row's city, so a rebound row reports the id of the
                // city now bound to it.
                rowLocationContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null){
                            itemListener.clickItem(location.getId());
                        }
                    }
                });
            }
        }
    }

    public void clickItemListener(ItemListener listener){
        this.itemListener = listener;
    }

    /**
     * Receives the id of the tapped city.
     */
    public interface ItemListener{
        void clickItem(String locationId);

    }
}
