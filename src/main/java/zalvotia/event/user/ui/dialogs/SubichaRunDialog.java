/*
 * A loading dialog on a transparent window that back and outside touches can't close. showDialog
 * and dismissDialog act only when the shown state would change, so repeated calls do nothing
 * extra.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import zalvotia.event.user.R;

/**
 * Full-screen loading dialog (the running Subicha) shown while a request is in flight.
 */
public class SubichaRunDialog extends Dialog {

    public SubichaRunDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subicha_run);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
