/*
 * On create, sets a plain sans-serif typeface for subclasses. Subclasses also get helpers for an
 * OK-only alert built from string ids, a connectivity check delegated to GeneralMethods, the
 * screen width in pixels, and filling the state view. setStateAppView looks its views up on every
 * call. So the subclass must set a layout holding lnlStateApp, imgStateApp, txtStateMessage and
 * txtRetry before calling it.
 */
package zalvotia.event.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * Base of the older event screens: alerts, network state, and the state view (no internet, nothing to show)
 * that a screen's layout holds in {@code lnlStateApp}.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * These four modes are the only values setStateAppView handles.
     */
    protected static final int MODE_NO_INTERNET = 1;
    protected static final int MODE_NO_EVENT_RESOURCE = 2;
    protected static final int MODE_EMPTY_SAVED = 3;
    protected static final int MODE_EMPTY_E_TICKET = 4;

    protected LinearLayout lnlRoot;
    protected LinearLayout lnlStateApp;
    protected Typeface tyRoboto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tyRoboto stays null until a subclass's onCreate has called super.
        tyRoboto = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public void showAlert(int titleId, int messageId) {
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.dialog_btn_ok, null)
                .show();
    }

    public boolean isNetworkConnected() {
        return GeneralMethods.isNetworkConnected(this);
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics from the default display; widthPixels is its width in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Shows in the state view the picture and message of the given state.
     */
    protected void setStateAppView(int mode) {
        // The field is assigned here, so lnlStateApp stays null until the first call.
        lnlStateApp = (LinearLayout) findViewById(R.id.lnlStateApp);
        ImageView imgStateApp = (ImageView) findViewById(R.id.imgStateApp);
        TextView_Roboto_Regular_TK txtStateMessage = (TextView_Roboto_Regular_TK) findViewById(R.id.txtStateMessage);
        TextView_Roboto_Medium_TK txtRetry = (TextView_Roboto_Medium_TK) findViewById(R.id.txtRetry);
        // For an unknown mode these defaults remain, so the image is cleared, the message becomes
        // empty and txtRetry keeps its visibility.
        int imgState = 0;
        String message = "";
        switch (mode) {
            case MODE_NO_INTERNET:
                imgState = R.drawable.no_connect_internet;
                message = getString(R.string.msg_no_intenet);
                // Only the no-internet state offers the retry action.
                txtRetry.setVisibility(View.VISIBLE);
                break;
            case MODE_EMPTY_SAVED:
                imgState = R.drawable.empty_saved_event;
                message = getString(R.string.msg_empty_saved);
                txtRetry.setVisibility(View.GONE);
                break;
            case MODE_EMPTY_E_TICKET:
                imgState = R.drawable.empty_e_ticket;
                message = getString(R.string.msg_empty_eticket);
                txtRetry.setVisibility(View.GONE);
                break;
            case MODE_NO_EVENT_RESOURCE:
                imgState = R.drawable.no_resource;
                message = getString(R.string.msg_empty_resource);
                txtRetry.setVisibility(View.GONE);
                break;
        }
        imgStateApp.setImageResource(imgState);
        txtStateMessage.setText(message);
    }
}
