/*
 * A one-button dialog set up by chained calls: message sets the text, which is turned into styled
 * text by the app's TextUtils.fromHtml, and centerButton sets the label and the click handler.
 * Empty values keep the layout's own text. A click first dismisses the dialog and then runs the
 * handler. The window has no title bar.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import zalvotia.event.user.R;

/**
 * The forced-update dialog: a message and one button (which opens the store).
 */
public class UpdateAppDialog extends DialogFragment {
    private String message;
    private String buttonLabel;
    private View.OnClickListener mListener;

    public UpdateAppDialog message(String message) {
        this.message = message;
        return this;
    }

    public UpdateAppDialog centerButton(String label, View.OnClickListener listener) {
        this.buttonLabel = label;
        this.mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_request_update_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvDialogMessage = view.findViewById(R.id.tvDialogMessage);
        Button btnDialogCenter = view.findViewById(R.id.btnDialogCenter);
        // android.text.TextUtils checks for emptiness here; the app's own TextUtils, named in
        // full, does the HTML conversion.
        if (!TextUtils.isEmpty(message)) {
            tvDialogMessage.setText(zalvotia.event.user.utils.TextUtils.fromHtml(message));
        }
        if (!TextUtils.isEmpty(buttonLabel)) {
            btnDialogCenter.setText(buttonLabel);
        }
        btnDialogCenter.setOnClickListener(v -> {
            // dismissAllowingStateLoss still works after the activity has saved its state, where
            // dismiss would throw an IllegalStateException.
            dismissAllowingStateLoss();
            // With no listener the click only closes the dialog.
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }
}
