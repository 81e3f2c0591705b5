/*
 * Shows one office's name and address and lets the user email it, phone it or get map directions
 * to it. The office and the preferences wrapper are set before afterViews runs, and
 * OfficeFragment_ binds the views and click handlers. afterViews then fills in the text and, for
 * one stored country type, hides the call and direction rows. Each action hands off to another app
 * through an Intent, with a toast when no app can handle it.
 */
package zalvotia.event.user.ui.about;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Office;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.SharePref_;

public class OfficeFragment extends BaseFragment {

    /**
     * Bound by OfficeFragment_.onViewChanged and cleared in its onDestroyView.
     */
    TextView txtName;
    TextView txtAddress;
    LinearLayout lnlCallNow;
    LinearLayout lnlDirection;

    SharePref_ mSharePref;
    Office office;
    /**
     * Taken from the container in onCreateView and used by callPhone for the dialog and for
     * dialing.
     */
    private Context mContext;
    private int currentSiteId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null so that the subclass inflates the layout; only the container's context is
        // kept here.
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {

        // getOr(1) falls back to 1 when no country type is stored. For example, a stored value of
        // 3 hides both the call and direction rows, while 1 leaves them visible.
        currentSiteId = mSharePref.typeCountry().getOr(1);
        txtName.setText(office.getName());
        txtAddress.setText(office.getAddress());
        if (currentSiteId == 3) {
            lnlCallNow.setVisibility(View.GONE);
            lnlDirection.setVisibility(View.GONE);
        }
    }

    void sendMail() {
        sendEmail(office.getEmail());
    }

    void callPhone() {
        // A single number dials at once; any other count shows a picker. For example, the numbers
        // [A, B] build a two-item list, and tapping index 1 dials B.
        if (office.getPhone().size() == 1) {
            GeneralMethods.callPhone(mContext, office.getPhone().get(0));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);
            builder.setTitle(getString(R.string.select_number_to_call))
                    .setNegativeButton(getString(R.string.dialog_btn_cancel), null)
                    .setItems(office.getPhone().toArray(new CharSequence[office.getPhone().size()]), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int in) {
                            // in is the index of the tapped row, which follows the list order used
                            // to build the items.
                            GeneralMethods.callPhone(mContext, office.getPhone().get(in));
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    void handleDirection() {
        direction();
    }


    private void sendEmail(String address) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        // EXTRA_EMAIL takes an array of addresses, hence the single-element array.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "About");

        try {
            // The chooser lets the user pick a mail app; when none exists, startActivity throws
            // and the toast is shown instead.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void direction() {
        try {
            // Builds a labelled geo query: latitude 10.5, longitude 106.7 and the name Main give
            // geo:0,0?q=10.5,106.7(Main).
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + office.getLatitude() + "," + office.getLongitude() + "(" + office.getName() + ")")));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "There is no map application installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
