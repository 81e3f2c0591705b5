/*
 * Binds a list of Country models into a RecyclerView, one row per country showing its name and
 * dial code. A tap on a row is passed to an optional listener along with the tapped Country. The
 * constructor keeps a reference to the list and reads it on every bind and count, so edits to that
 * list show up only after the RecyclerView is told to refresh.
 */
package zalvotia.event.user.ui.user.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Country;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    /**
     * Lưu danh sách các country vào đây để hiển thị
     */
    private List<Country> mCountries;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CountryAdapter(Context context, List<Country> countries) {
        this.mCountries = countries;
        this.mContext = context;
    }

    /**
     * The listener can be set or replaced at any time, even after rows are bound, because each
     * click handler reads this field when tapped rather than at bind time. A null listener turns
     * taps into no-ops.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_country, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The Country is captured as final so the click handler reports the item bound to this
        // row. Each bind sets a new click listener, which replaces the one left from the row's
        // previous position.
        final Country country = mCountries.get(i);

        viewHolder.tvName.setText(country.getName());
        viewHolder.tvCode.setText(country.getDialCode());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(country);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvCode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tvCountryName);
            tvCode = (TextView)itemView.findViewById(R.id.tvCountryCode);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Country country);
    }
}
