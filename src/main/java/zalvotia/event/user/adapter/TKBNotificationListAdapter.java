/*
 * Shows a list of push notifications as RecyclerView rows, where each row holds a normal and a
 * highlighted layout and only the one chosen by the item's highlighted flag is shown. The
 * constructor sets up image placeholder and caching options that every row shares.
 * notifyDataSetChange swaps in a new list and redraws every row. A tap on a row's root is passed
 * to an optional listener along with the bound position, and a null list counts as empty.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.interfaceUtils.OnRecycleViewItemClick;
import zalvotia.event.user.model.PushModel;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class TKBNotificationListAdapter extends RecyclerView.Adapter<TKBNotificationListAdapter.ViewHolder> {
    /**
     * Stays null until setOnRecycleViewItemClick is called, and while it is null, row taps do
     * nothing.
     */
    private OnRecycleViewItemClick listener;

    /**
     * A single process-wide ImageLoader instance, shared by all rows of this adapter.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private String timeZone = "";

    /**
     * Caches the views of both layout variants, because every inflated row contains both and
     * binding switches between them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout lnlRoot;
        public LinearLayout lnlNormalLayout;
        public LinearLayout lnlHighLightedLayout;
        public ImageView imgSmallNotification;
        public ImageView imgSmallNotificationHighLight;
        public TextView_Roboto_Medium_TK txtTitle;
        public TextView_Roboto_Medium_TK txtTitleHighLight;
        public TextView_Roboto_Regular_TK txtShortDescription;
        public TextView_Roboto_Regular_TK txtShortDescriptionHighLight;
        public TextView_Roboto_Regular_TK txtDate;
        public TextView_Roboto_Regular_TK txtDateHighLight;

        /**
         * The lookups run once per inflated row, not once per bind. The casts require the ids in
         * row_tkbnotification to have these widget types, or a ClassCastException is thrown.
         */
        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            lnlNormalLayout = (LinearLayout) v.findViewById(R.id.lnlNormalLayout);
            lnlHighLightedLayout = (LinearLayout) v.findViewById(R.id.lnlHighLightedLayout);
            imgSmallNotification = (ImageView) v.findViewById(R.id.imgSmallNotification);
            imgSmallNotificationHighLight = (ImageView) v.findViewById(R.id.imgSmallNotificationHighLight);
            txtTitle = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtTitle);
            txtTitleHighLight = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtTitleHighLight);
            txtShortDescription = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtShortDescription);
            txtShortDescriptionHighLight = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtShortDescriptionHighLight);
            txtDate = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtDate);
            txtDateHighLight = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtDateHighLight);
        }
    }

    /**
     * Holds the caller's list object itself, so changes made to it appear only after a notify
     * call.
     */
    private List<PushModel> mLstPushModel;
    private Context mContext;

    public TKBNotificationListAdapter(Context context, List<PushModel> lstEvent) {
        mLstPushModel = lstEvent;
        mContext = context;

        // The same placeholder is used while loading, for an empty URI and on failure. Memory and
        // disk caching let rows that scroll back into view show their image without fetching it
        // again.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload) // resource or drawable
                .showImageForEmptyUri(R.drawable.imageload) // resource or drawable
                .showImageOnFail(R.drawable.imageload) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        timeZone = ISO8601.getCurrentTimeZone();
    }

    public void setOnRecycleViewItemClick(OnRecycleViewItemClick listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and rebinds every row. Passing null leaves the list empty,
     * because getItemCount returns 0.
     */
    public void notifyDataSetChange(List<PushModel> lstEvent) {
        mLstPushModel = lstEvent;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tkbnotification, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Holders are recycled across positions, so each branch sets the visibility of both layouts.
     * Otherwise a row that was once highlighted would keep that layout when bound to a normal
     * item.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean isHighLighted = mLstPushModel.get(position).isHighlighted();


        // For example, an item with isHighlighted() true shows lnlHighLightedLayout, hides
        // lnlNormalLayout, and writes its texts and image into the *HighLight views only.
        if(isHighLighted){
            holder.lnlHighLightedLayout.setVisibility(View.VISIBLE);
            holder.lnlNormalLayout.setVisibility(View.GONE);

            holder.txtTitleHighLight.setText(mLstPushModel.get(position).getTitle());
            holder.txtShortDescriptionHighLight.setText(mLstPushModel.get(position).getShortDescription());
            // The date is shown as a relative-time string built from the push date using the
            // context's resources.
            holder.txtDateHighLight.setText(GeneralMethods.relativeTimeToString(mContext, mLstPushModel.get(position).getPushDate()));
            // Both branches load getBigImageUrl into the small image view. With an empty URI, the
            // imageload placeholder from the options is shown.
            imageLoader.displayImage(mLstPushModel.get(position).getBigImageUrl(), holder.imgSmallNotificationHighLight, options);

        }
        else {
            holder.lnlHighLightedLayout.setVisibility(View.GONE);
            holder.lnlNormalLayout.setVisibility(View.VISIBLE);

            holder.txtTitle.setText(mLstPushModel.get(position).getTitle());
            holder.txtShortDescription.setText(mLstPushModel.get(position).getShortDescription());
            holder.txtDate.setText(GeneralMethods.relativeTimeToString(mContext, mLstPushModel.get(position).getPushDate()));
            imageLoader.displayImage(mLstPushModel.get(position).getBigImageUrl(), holder.imgSmallNotification, options);

        }

        // Each bind sets a new listener on the recycled root, which replaces the previous one. The
        // position reported is the one captured when the row was bound.
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickRecycle(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView can draw before any data is set.
        return mLstPushModel != null ? mLstPushModel.size() : 0;
    }
}
