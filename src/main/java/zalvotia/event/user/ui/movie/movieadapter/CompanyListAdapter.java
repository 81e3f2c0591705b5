/*
 * Shows a list of companies in a RecyclerView, with one row per Company holding a round avatar and
 * a name. The adapter inflates a row layout and hands the Company at each bound position to the
 * holder. The holder fills in the name and starts an image load only when that value is non-empty.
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

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.Company;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ItemCompanyViewHolder> {

    private Context              context;
    private List<Company> companies;

    public CompanyListAdapter(Context context, List<Company> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public ItemCompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_company_lay , parent , false);
        return new ItemCompanyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemCompanyViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so the list is known to be non-null here.
        holder.onBindData(companies.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        if (companies != null && companies.size() > 0) {
            return companies.size();
        }
        return 0;
    }

    public static class ItemCompanyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView companyAvatar;
        TextView        companyName;

        /**
         * Looks up both child views once per holder, so binding does not search the layout each
         * time.
         */
        ItemCompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            companyAvatar = (CircleImageView) itemView.findViewById(R.id.ivCompanyAvatar);
            companyName = (TextView) itemView.findViewById(R.id.ivCompanyName);
        }

        public void onBindData(Company prod) {
            // An empty name or URL leaves that view as it is. The image is loaded asynchronously
            // by Glide with the application context, not with the adapter's context field.
            if (!TextUtils.isEmpty(prod.getName())) {
                companyName.setText(prod.getName());
            }
            if (!TextUtils.isEmpty(prod.getImageUrl())) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(prod.getImageUrl()).into(companyAvatar);
            }
        }
    }

}
