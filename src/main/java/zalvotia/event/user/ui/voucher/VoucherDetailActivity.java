/*
 * Shows one voucher: after the views are set, it places a VoucherTicketDetailFragment built from
 * the voucher and voucherOrder extras into frameEmptyLayout. Back navigation leads to the main
 * screen rather than the previous one.
 */
package zalvotia.event.user.ui.voucher;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import zalvotia.event.user.R;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.main.MainActivity_;

@EActivity(R.layout.activity_my_voucher_detail)
public class VoucherDetailActivity extends BaseActivity {

    @Extra
    Voucher voucher;
    @Extra
    VoucherOrder voucherOrder;

    @AfterViews
    protected void afterViews() {
        replaceFragment(VoucherTicketDetailFragment_.builder()
                .voucher(voucher)
                .voucherOrder(voucherOrder)
                .build(),
                R.id.frameEmptyLayout, false);
    }

    /**
     * Back starts MainActivity_ flagged to show tickets and vouchers, where CLEAR_TOP removes the
     * activities above an existing instance, then finishes this activity. The default back
     * behaviour is never called.
     */
    @Override
    public void onBackPressed() {
        MainActivity_
                .intent(this)
                .isViewTicket(true)
                .isViewVoucher(true)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
        finish();
    }
}
