/*
 * Builds the country list from remote config, or from CountryUtils when none is configured. A tap
 * hands the chosen country back through setResult and closes the screen.
 */
package zalvotia.event.user.ui.user;

import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Country;
import zalvotia.event.user.models.ListCountriesSettings;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.user.Adapter.CountryAdapter;
import zalvotia.event.user.utils.CountryUtils;

/**
 * Lists the countries and their phone area codes; the chosen one goes back to the caller as the "country" extra
 */
@EActivity(R.layout.activity_choose_country)
public class ChooseCountryActivity extends BaseActivity {

    @ViewById
    TextView tvTitle;

    @ViewById
    RecyclerView recyclerCountry;

    @Override
    protected void afterViews() {
        tvTitle.setText(getString(R.string.choose_country));
        ListCountriesSettings countriesSettings = RemoteConfigManager.getInstance().getCountriesSettings();
        // Only a missing settings object or a missing list triggers the fallback; an empty remote
        // list is shown as an empty screen.
        if (countriesSettings == null || countriesSettings.getCountryList() == null) {
            countriesSettings = CountryUtils.getAllCountries(this);
        }
        CountryAdapter countryAdapter = new CountryAdapter(this, countriesSettings.getCountryList());
        countryAdapter.setOnItemClickListener(new CountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country country) {
                onCountrySelected(country);
            }
        });
        recyclerCountry.setLayoutManager(new LinearLayoutManager(this));
        recyclerCountry.setAdapter(countryAdapter);
    }

    void onCountrySelected(Country country) {
        Intent data = new Intent();
        // Wrapped with Parceler, so the caller must unwrap the "country" extra with
        // Parcels.unwrap.
        data.putExtra("country", Parcels.wrap(country));
        // Set before finish so the result is delivered with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    @Click(R.id.imgBackButton)
    void onBackButtonPressed() {
        onBackPressed();
    }
}
