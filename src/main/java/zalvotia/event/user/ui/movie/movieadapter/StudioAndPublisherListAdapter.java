/*
 * Shows up to two rows, one for studios and one for publishers, and each row holds its own
 * horizontal list of companies drawn by CompanyListAdapter. getItemCount counts only the non-empty
 * lists, and getItemViewType uses that count to choose whether a position is the studio row or the
 * publisher row. Both rows inflate the same layout. The holder class then decides which list is
 * bound and which title string is shown. onBindViewHolder dispatches on the holder's class, not on
 * the position, and also sets each row's divider visibility.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Company;

public class StudioAndPublisherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder; the -1 in
     * getItemViewType's default branch matches neither of them.
     */
    private final int VIEW_TYPE_STUDIO = 0;
    private final int VIEW_TYPE_PUBLISHER = 1;
    /**
     * Both lists are kept by reference; a null or empty list means its row is left out of the
     * count.
     */
    private List<Company> studios ;
    private List<Company> publishers;

    public StudioAndPublisherListAdapter(Context context, List<Company> studios, List<Company> publishers){
        this.context = context;
        this.studios =  studios;
        this.publishers  =  publishers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The studio and publisher branches inflate an identical layout; only the holder class
        // differs, and that class fixes which list and title the row receives.
        if (viewType == VIEW_TYPE_STUDIO){
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_studio_publisher_lay, parent, false);
            return new ItemStudioViewHolder(view);
        }else if(viewType == VIEW_TYPE_PUBLISHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_studio_publisher_lay, parent, false);
            return new ItemPublisherViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_studio_publisher_lay, parent, false);
            return new ItemPublisherViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The list holds at most one studio row followed by one publisher row
        int totalItemCount = getItemCount();
        // Example: with no studios and three publishers the count is 1, so the case-1 check finds
        // studios empty and returns the publisher type. With both lists filled, the count is 2, so
        // position 0 is the studio row and position 1 is the publisher row. A count of 0 falls to
        // the default branch.
        switch (totalItemCount) {
            case 1:
                if (studios != null && studios.size() > 0) return VIEW_TYPE_STUDIO;
                else return VIEW_TYPE_PUBLISHER;
            case 2:
                if (position == 0)
                    return VIEW_TYPE_STUDIO;
                else
                    return VIEW_TYPE_PUBLISHER;
            default:
                return -1 ;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The divider is set to GONE in each holder's constructor; here the studio row shows its
        // divider, while the publisher row keeps it invisible, so it takes up space but draws
        // nothing.
        if (holder instanceof ItemStudioViewHolder){
            ItemStudioViewHolder itemStudioViewHolder =  (ItemStudioViewHolder) holder;
            itemStudioViewHolder.onBindData(studios);
            itemStudioViewHolder.studioTitle.setVisibility(View.VISIBLE);
            itemStudioViewHolder.vStudioLine.setVisibility(View.VISIBLE);
        }else if(holder instanceof ItemPublisherViewHolder){
            ItemPublisherViewHolder itemPublisherViewHolder = (ItemPublisherViewHolder) holder;
            itemPublisherViewHolder.onBindData(publishers);
            itemPublisherViewHolder.publisherTitle.setVisibility(View.VISIBLE);
            itemPublisherViewHolder.vPublisherLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds exactly one row, so the result is always 0, 1 or 2.
        int totalItemCount = 0;
        if (studios != null && studios.size() > 0){
            totalItemCount += 1;
        }
        if (publishers != null && publishers.size() > 0){
            totalItemCount += 1;
        }
        return totalItemCount ;
    }

    public class  ItemStudioViewHolder extends  RecyclerView.ViewHolder{
        TextView studioTitle ;
        RecyclerView studioRecycleViewCompany ;
        LinearLayout  studioContainer ;
        View  vStudioLine ;
        ItemStudioViewHolder(View view){
            super(view);
            studioTitle  =  view.findViewById(R.id.tvCompanyTitle);
            studioRecycleViewCompany = view.findViewById(R.id.recycleViewCompany);
            studioContainer =  view.findViewById(R.id.lnCompanyContainer);
            vStudioLine  = view.findViewById(R.id.vCompanyLine);
            // Hidden at creation; onBindViewHolder makes it visible for the studio row.
            vStudioLine.setVisibility(View.GONE);
        }
        public void onBindData(List<Company> listStudio){
            studioTitle.setText(context.getResources().getString(R.string.movie_studio_title));
            // Only a non-empty list builds the nested list; a new horizontal layout manager and a
            // new CompanyListAdapter are created on every bind.
            if (listStudio != null && listStudio.size() > 0){
                LinearLayoutManager  manager =  new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                studioRecycleViewCompany.setLayoutManager(manager);
                // setHasFixedSize tells RecyclerView that the nested list's own size does not
                // change when its adapter's contents change.
                studioRecycleViewCompany.setHasFixedSize(true);
                CompanyListAdapter  companyListAdapter =  new CompanyListAdapter(context, listStudio);
                studioRecycleViewCompany.setAdapter(companyListAdapter);
            }
        }
    }
    /**
     * Mirrors the studio holder and reads the same view ids, since both use one layout; only the
     * title resource differs.
     */
    public class ItemPublisherViewHolder  extends RecyclerView.ViewHolder{
        TextView  publisherTitle ;
        RecyclerView  recycleViewCompany;
        LinearLayout publisherContainer ;
        View vPublisherLine ;
        ItemPublisherViewHolder(View view){
            super(view);
            publisherTitle  =  view.findViewById(R.id.tvCompanyTitle);
            recycleViewCompany = view.findViewById(R.id.recycleViewCompany);
            publisherContainer =  view.findViewById(R.id.lnCompanyContainer);
            vPublisherLine = view.findViewById(R.id.vCompanyLine);
            vPublisherLine.setVisibility(View.GONE);
        }
        public void onBindData(List<Company> listPublisher){
            publisherTitle.setText(context.getResources().getString(R.string.movie_publisher_title));
            if (listPublisher != null && listPublisher.size() > 0){
                LinearLayoutManager  manager =  new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleViewCompany.setLayoutManager(manager);
                recycleViewCompany.setHasFixedSize(true);
                CompanyListAdapter  companyListAdapter =  new CompanyListAdapter(context, listPublisher);
                recycleViewCompany.setAdapter(companyListAdapter);
            }
        }
    }
}
