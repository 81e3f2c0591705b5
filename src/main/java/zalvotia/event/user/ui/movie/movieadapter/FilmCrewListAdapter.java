/*
 * Lists film crew members in a RecyclerView, with one row per MoviePerson showing the person's
 * name and role. onCreateViewHolder inflates the row and onBindViewHolder hands the entry at that
 * position to the holder. Binding skips entries with no person, and skips any empty text field,
 * leaving those views as they are.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MoviePerson;

public class FilmCrewListAdapter extends RecyclerView.Adapter<FilmCrewListAdapter.ItemCrewViewHolder> {

    private Context              context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MoviePerson> mFilmCrews;

    public FilmCrewListAdapter(Context context, List<MoviePerson> data) {
        this.mFilmCrews = data;
        this.context = context;
    }

    @Override
    public ItemCrewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_crew_lay, parent, false);
        return new ItemCrewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemCrewViewHolder holder, int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        holder.onBindData(mFilmCrews.get(position));
    }

    @Override
    public int getItemCount() {
        if (mFilmCrews != null && mFilmCrews.size() > 0) {
            return mFilmCrews.size();
        }
        return 0;
    }

    /**
     * Static, since binding needs nothing from the adapter.
     */
    public static class ItemCrewViewHolder extends RecyclerView.ViewHolder {
        TextView personName;
        TextView roleName;

        ItemCrewViewHolder(@NonNull View itemView) {
            super(itemView);
            personName = (TextView) itemView.findViewById(R.id.personName);
            roleName = (TextView) itemView.findViewById(R.id.roleName);
        }

        public void onBindData(MoviePerson prod) {
            // Returns before touching either view when the entry or its person is missing.
            if (prod == null || prod.getPerson() == null) {
                return;
            }
            // Role and name are checked separately, so a row can receive one without the other.
            if (!TextUtils.isEmpty(prod.getRoleName())) {
                roleName.setText(prod.getRoleName());
            }
            if (!TextUtils.isEmpty(prod.getPerson().getName())) {
                personName.setText(prod.getPerson().getName());
            }
        }
    }

}
