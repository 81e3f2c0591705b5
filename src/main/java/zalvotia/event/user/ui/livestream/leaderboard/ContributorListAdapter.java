/*
 * RecyclerView adapter that renders each Contributor of a list through a ContributorView in an
 * item_leaderboard row. It keeps the list it was given, so the owner can change that list and then
 * notify the adapter, as LeaderboardView does.
 */
package zalvotia.event.user.ui.livestream.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.leaderboard.Contributor;

public class ContributorListAdapter extends RecyclerView.Adapter<ContributorListAdapter.ViewHolder> {

    private List<Contributor> mContributors;

    public ContributorListAdapter(List<Contributor> contributors) {
        mContributors = contributors;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mContributors.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the live list size each time; the list must not be null.
        return mContributors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ContributorView vContributor;

        public ViewHolder(View itemView) {
            super(itemView);
            vContributor = itemView.findViewById(R.id.vContributor);
        }

        public void bind(Contributor contributor) {
            // Rows always pass false as the self flag; only the separate self entry in
            // LeaderboardView passes true.
            vContributor.bind(contributor, false);
        }
    }
}
