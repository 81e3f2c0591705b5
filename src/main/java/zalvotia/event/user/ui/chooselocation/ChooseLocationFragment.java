/*
 * Shows a searchable list of cities for picking a location and hands the picked id back to the
 * fragment that opened it. Once the views exist, afterViews sets up the list, attaches the
 * item-click handler and fetches the cities. The fetch fills locationResponse with every city and
 * locationFiltered with the shown subset. The adapter reads locationFiltered directly, so both
 * lists are changed in place and followed by notifyDataSetChanged. Typing narrows locationFiltered
 * by a substring match that ignores case and accents, and tapping a city returns its id through
 * onActivityResult with RESULT_OK and then closes the screen with a back press.
 */
package zalvotia.event.user.ui.chooselocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.LocationListResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.MovieCity;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;

public class ChooseLocationFragment extends BaseFragment {

    /**
     * Id of the city shown as chosen; it is set from the fragment arguments and replaced when the
     * user taps a city.
     */
    String currentLocationId;


    TextView btnCancel;

    RecyclerView recyclerViewLocation;

    EditText edtLocation;

    /**
     * Every city from the last non-empty server reply, kept as the unfiltered source for
     * searching.
     */
    private List<MovieCity> locationResponse = new ArrayList<>();
    /**
     * The cities on screen; the adapter holds this same list object, so it is cleared and
     * refilled, never reassigned.
     */
    private List<MovieCity> locationFiltered = new ArrayList<>();

    /**
     * Name of the screen that opened this one; when it is null, the transition event is not logged
     * on item click.
     */
    String previewScreen;

    private Context mContext;
    private ListLocationAdapter locationAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is cast to BaseActivity in several places, so this fragment must be hosted
        // in a BaseActivity. Returning null leaves inflating the layout to the subclass.
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {
        // The order matters: the adapter must exist before its listener is attached and before the
        // fetch callback calls notifyDataSetChanged on it.
        FireBaseManagement.logFireBaseEvent(mContext, "location");
        initialView();
        handelAdapterEvent();
        getAllLocation();
    }

    private void initialView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLocation.setLayoutManager(linearLayoutManager);
        locationAdapter = new ListLocationAdapter(mContext, locationFiltered);
        recyclerViewLocation.setHasFixedSize(true);
        recyclerViewLocation.setAdapter(locationAdapter);
    }

    private void handelAdapterEvent(){
        locationAdapter.clickItemListener(new ListLocationAdapter.ItemListener() {
            @Override
            public void clickItem(String locationId) {
                // The transition event records the previous screen name and "go" through a
                // formatted string resource.
                if (previewScreen != null){
                FireBaseManagement.logEventScreenTransition(mContext, "location", mContext.getString(R.string.opm_cinelist_location_value, previewScreen, "go"));
            }          currentLocationId = locationId;
                // Only the cities in the current filtered list have their chosen flag updated
                // here.
                for (MovieCity movieCity : locationFiltered){
                    if (movieCity.getId().equals(currentLocationId)){
                        movieCity.setChoose(true);
                    } else {
                        movieCity.setChoose(false);
                    }
                }
                locationAdapter.notifyDataSetChanged();
            // The result is sent back only when a target fragment was set, but the screen closes
            // either way.
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        new Intent().putExtra("current_location_id", currentLocationId));
            }
            ((BaseActivity)mContext).onBackPressed();
            }
        });
    }

    void clickCancel(){
        ((BaseActivity)mContext).onBackPressed();
    }

    void textChange(){
        String searchString = edtLocation.getText().toString();

        // Both the name and the query are lowercased and stripped of accents, so a query of "da"
        // matches "Đà": it becomes "đà", then "đa" without the mark, then "da".
        if (!searchString.isEmpty()) {
            List<MovieCity> listFiltered = new ArrayList<>();
            for (MovieCity location : locationResponse) {
                String text =stripAccents(location.getName().toLowerCase());
                if (text.contains(stripAccents(searchString.toLowerCase()))) {
                    listFiltered.add(location);
                }
            }

            // The matches are gathered in a new list first and then copied in, so the adapter
            // keeps the same list object.
            locationFiltered.clear();
            locationFiltered.addAll(listFiltered);
        } else {
            // An empty query restores the full list.
            locationFiltered.clear();
            locationFiltered.addAll(locationResponse);
        }

        locationAdapter.notifyDataSetChanged();
    }

    private String stripAccents(String s)
    {
        // NFD splits an accented letter into a base letter plus combining marks, which the pattern
        // then removes, so "é" becomes "e".
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(s).replaceAll("");
        // The letters đ and Đ do not decompose under NFD, so they are mapped to d and D by hand.
        s = s.replaceAll("đ", "d");
        s = s.replaceAll("Đ", "D");
        return s;
    }

    private void getAllLocation(){
        showLoadingDialog();
        QueryContainerBuilder container = new QueryContainerBuilder();
        // Coordinates are sent only when location permission is granted and both latitude and
        // longitude are non-zero; otherwise the query goes out without them.
        if (GeneralMethods.isEnableLocationPermission(mContext)
                && ZalvoTiaApplication.getInstance().getLatitude() != 0
                && ZalvoTiaApplication.getInstance().getLongitude() != 0){
            container.putVariable("lat", ZalvoTiaApplication.getInstance().getLatitude());
            container.putVariable("lng", ZalvoTiaApplication.getInstance().getLongitude());
        }
        ApiClientMovie.getServiceMovie().getAllLocation(container)
                .enqueue(new ApiCallbackMovie<LocationListResponse>(mContext) {
            @Override
            public void success(LocationListResponse res) {
                dismissLoadingDialog();
                // A null reply, a null city list or an empty list leaves both lists and the screen
                // unchanged.
                if (res != null && res.getData().getCities() != null && res.getData().getCities().size()>0){
                    // Cities are flagged against currentLocationId before display, so the one
                    // passed in as an argument shows the check icon.
                    for (MovieCity location : res.getData().getCities()){
                        if (location.getId().equals(currentLocationId)){
                            location.setChoose(true);
                        } else {
                            location.setChoose(false);
                        }
                    }
                    // Both lists receive the same city objects, so a chosen flag set through one
                    // is seen through the other.
                    locationResponse.clear();
                    locationResponse.addAll(res.getData().getCities());
                    locationFiltered.clear();
                    locationFiltered.addAll(res.getData().getCities());
                    locationAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // The errors are shown in a dialog whose button handler does nothing more.
                dismissLoadingDialog();
                ((BaseActivity)mContext).showDialogError(mContext.getString(R.string.dialog_auth_title), false,
                        GeneralMethods.getListErrorStringFromResponse(errors), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        });
    }
}
