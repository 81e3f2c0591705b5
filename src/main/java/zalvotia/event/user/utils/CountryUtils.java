/*
 * Loads the bundled country list from a JSON file in the app's assets into a settings object
 * marked enabled.
 */
package zalvotia.event.user.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.models.Country;
import zalvotia.event.user.models.ListCountriesSettings;

/**
 * The local list of countries and their phone area codes, used when the remote config "country_code" is missing
 */
public class CountryUtils {

    private static final String COUNTRIES_FILE_NAME = "CountryCodes/CountryCodes.json";

    /**
     * Always returns a non-null, enabled settings object; if the asset can't be read or parses to
     * null, its country list is empty rather than null.
     */
    public static ListCountriesSettings getAllCountries(Context context) {
        ListCountriesSettings settings = new ListCountriesSettings();
        settings.setEnable(true);
        List<Country> countries = new ArrayList<>();
        // Both the stream and the reader are closed on leaving the block, even when reading fails.
        try (InputStream inputStream = context.getAssets().open(COUNTRIES_FILE_NAME);
             Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // The anonymous TypeToken keeps the List<Country> element type, so Gson builds Country
            // objects rather than maps.
            List<Country> list = new Gson().fromJson(reader, new TypeToken<List<Country>>() {
            }.getType());
            if (list != null) {
                countries.addAll(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        settings.setCountryList(countries);
        return settings;
    }
}
