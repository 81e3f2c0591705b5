/*
 * Lets the user pick categories from a two-column grid and returns the picks to the caller.
 * afterViews builds the grid over categoryList, starts the category request and attaches the tap
 * handler. A tap flips one item's chosen flag, while selectAll gives every item the same flag. On
 * Done, the chosen names and ids are joined into two strings and returned with RESULT_OK. If
 * nothing is chosen, the screen closes with no result.
 */
package zalvotia.event.user.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.response.CategoryResponse;
import zalvotia.event.user.models.Category;
import zalvotia.event.user.ui.base.BaseActivity;

public class ChooseCategoryActivity extends BaseActivity {
    /**
     * Selectors for getCategoryChoose: NAME returns the joined names, and any other value, such as
     * ID, returns the joined ids.
     */
    private static final int NAME = 0;
    private static final int ID = 1;
    RecyclerView rvCategory;
    Button btnSelectAll;
    LinearLayout lnBottom;
    private CategoryAdapter adapter;
    private List<Category> categoryList = new ArrayList<>();
    /**
     * False at the start, so the first selectAll call selects every item and switches the button
     * label to deselect.
     */
    private boolean unSelectAll;

    @Override
    protected void afterViews() {
        // initView must run first, because getCategory and handelClick both use the adapter it
        // creates.
        initView();
        getCategory();
        handelClick();
    }

    private void initView() {
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CategoryAdapter(this, categoryList);
        int spacing = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        rvCategory.addItemDecoration(new SpacesItemDecoration(spacing));
        rvCategory.setAdapter(adapter);
    }

    private void handelClick() {

        adapter.setClickListener(new CategoryAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                categoryList.get(position).setChoose(!categoryList.get(position).isChoose());
                // The list is shared with the adapter, so after the flag flips only this one cell
                // is redrawn.
                adapter.notifyItemChanged(position);
            }
        });
    }

    void back() {
        finish();
        // Called after finish to set the exit animation, which slides out to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    void selectAll() {
        unSelectAll = !unSelectAll;
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setChoose(unSelectAll);
        }
        adapter.notifyDataSetChanged();
        if (unSelectAll) btnSelectAll.setText(getString(R.string.deselect));
        else btnSelectAll.setText(getString(R.string.selectAll));
    }

    void handelDone() {
        // Empty ids mean no item is chosen. The activity then closes without calling setResult, so
        // the caller gets the default cancelled result.
        if (getCategoryChoose(ID).isEmpty()) {
            back();
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("name_category", getCategoryChoose(NAME));
        resultIntent.putExtra("id_category", getCategoryChoose(ID));
        setResult(Activity.RESULT_OK, resultIntent);
        back();
    }


    /**
     * Joins the chosen items in list order, names with "•" and ids with ",", then cuts the
     * trailing separator. For chosen items Music (id 4) and Art (id 9), NAME gives "Music•Art" and
     * ID gives "4,9". With nothing chosen it returns "" before substring can run on an empty
     * builder.
     */
    private String getCategoryChoose(int method) {
        StringBuilder stringBuilderName = new StringBuilder();
        StringBuilder stringBuilderId = new StringBuilder();
        for (Category item : categoryList
        ) {
            if (item.isChoose()) {
                stringBuilderName.append(item.getName());
                stringBuilderName.append("•");
                stringBuilderId.append(item.getId());
                stringBuilderId.append(",");
            }
        }

        if (stringBuilderId.toString().isEmpty()) return "";
        // neu la get name trả ra name, không thi id
        return method == NAME ? stringBuilderName.toString().substring(0, stringBuilderName.length() - 1) : stringBuilderId.toString().substring(0, stringBuilderId.length() - 1);

    }


    private void getCategory() {
        showLoadingDialog();
        ApiClient.getService().getCategory()
                .enqueue(new ApiCallback<CategoryResponse>(ChooseCategoryActivity.this) {
                    @Override
                    public void success(CategoryResponse categoryResponse) {
                        dismissLoadingDialog();
                        // A null response or null category list leaves the current list as it was
                        // instead of clearing it.
                        if (null != categoryResponse && categoryResponse.getCategories() != null) {
                            categoryList.clear();
                            categoryList.addAll(categoryResponse.getCategories());
                            adapter.notifyDataSetChanged();
                        }
                        // On both success and failure, the bottom bar is shown only when at least
                        // one category is loaded.
                        updateBottomView(categoryList.size() > 0);
                    }

                    @Override
                    public void failure(Error error) {
                        dismissLoadingDialog();
                        showErrorToast(error.getMessage());
                        updateBottomView(categoryList.size() > 0);
                    }
                });
    }

    private void updateBottomView(boolean isShow) {
        if (lnBottom != null) {
            if (isShow) lnBottom.setVisibility(View.VISIBLE);
            else lnBottom.setVisibility(View.GONE);
        }
    }
}
