/*
 * Shows a voucher error dialog with an image, a title, a message and a dismiss button. buildDialog
 * stores all three values, and onViewCreated applies each one only when it is set, so the layout's
 * defaults stay in place otherwise. The button's only action is to dismiss the dialog.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import zalvotia.event.user.R;

public class ErrorVoucherDialog extends DialogFragment {
    private int mResourceImage;
    private String mContent;
    private String mTitle;


    /**
     * Sets all three values in one call and returns this so show can follow directly.
     */
    public ErrorVoucherDialog buildDialog(String title, String content, int resource) {
        this.mTitle = title;
        this.mContent = content;
        this.mResourceImage = resource;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater is marked non-null but is null");

        return inflater.inflate(R.layout.dialog_error_voucher, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView btnVoucherDismiss = view.findViewById(R.id.btnVoucherDismiss);
        TextView tvVoucherContent = view.findViewById(R.id.tvVoucherContent);
        TextView tvVoucherTitle = view.findViewById(R.id.tvVoucherTitle);
        ImageView ivVoucherContent = view.findViewById(R.id.ivVoucherContent);

        // Only a positive resource id replaces the layout's image; for example, 0 keeps the
        // default.
        if (mResourceImage > 0) {
            ivVoucherContent.setImageResource(mResourceImage);
        }
        // Null or empty text keeps the layout's default text, and the same check applies to the
        // content below.
        if (!TextUtils.isEmpty(mTitle)) {
            tvVoucherTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            tvVoucherContent.setText(mContent);
        }
        btnVoucherDismiss.setOnClickListener(it -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed before the content is set, as requestFeature requires.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }


}
