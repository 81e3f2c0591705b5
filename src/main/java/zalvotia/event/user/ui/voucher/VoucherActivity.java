/*
 * Hosts the voucher list: once the views are set, it places a ListVoucherFragment carrying the
 * merchant extra into frVoucherContainer.
 */
package zalvotia.event.user.ui.voucher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.ui.base.BaseActivity;

@EActivity(R.layout.activity_voucher)
public class VoucherActivity extends BaseActivity {

    @Extra
    Merchant merchant;

    @AfterViews
    protected void afterViews() {
        replaceFragment(ListVoucherFragment_.builder().merchant(merchant).build(), R.id.frVoucherContainer, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
