/*
 * Builds the contact screen from a JSON list of offices. The list comes from remote config, or
 * from a bundled string resource when the remote value is empty. Only offices that match the
 * stored site and the current language are kept, and they go to an OfficeViewPagerAdapter.
 * afterViews sets the title and the adapter once, and getOffices does all the loading and
 * filtering.
 */
package zalvotia.event.user.ui.about;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Office;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;

/**
 * Contact us: the offices of the current site (remote config "contact_us"), one page each, with call, direction and email
 */
@EActivity(R.layout.activity_contact)
public class ContactActivity extends BaseActivity {

    @ViewById
    TextView tvTitle;

    @ViewById
    ViewPager viewPagerOffice;

    @Override
    protected void afterViews() {
        tvTitle.setText(getString(R.string.contactUs));
        // The pager is fed only once, here. The office list is read when the screen starts and is
        // not refreshed later.
        viewPagerOffice.setAdapter(new OfficeViewPagerAdapter(getSupportFragmentManager(), getOffices()));
    }

    /**
     * Never returns null. If the JSON fails to parse, or parses to null, the result is an empty
     * list, and a parse error is only printed.
     */
    private List<Office> getOffices() {
        // The remote value is used when it is non-empty; otherwise the bundled resource string is
        // parsed the same way.
        String contactUsJson = RemoteConfigManager.getInstance().getContactUsString();
        if (TextUtils.isEmpty(contactUsJson)) {
            contactUsJson = getString(R.string.contact_Us_Json_String);
        }
        List<Office> allOffices = null;
        try {
            allOffices = new Gson().fromJson(contactUsJson, new TypeToken<List<Office>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        List<Office> offices = new ArrayList<>();
        if (allOffices == null) {
            return offices;
        }
        // When no site is stored, the site id defaults to 1. An office is kept when its site id
        // equals this value and its culture is null (any language) or, lowercased, starts with the
        // language code. For example, culture "EN-us" becomes "en-us", which matches the code
        // "en".
        int siteId = mSharePref.typeCountry().getOr(1);
        String languageCode = GeneralMethods.getLanguageCode(mSharePref);
        for (Office office : allOffices) {
            if (office.getSiteId() == siteId
                    && (office.getCulture() == null || office.getCulture().toLowerCase().startsWith(languageCode))) {
                offices.add(office);
            }
        }
        return offices;
    }

    @Click(R.id.imgBack)
    void back() {
        finish();
        // The slide runs from left to right, the reverse of the push animation that opened the
        // screen.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
