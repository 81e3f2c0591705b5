/*
 * Shows an error dialog that has either a seat image or a text title, a vertical list of error
 * lines and one button. Callers configure it through chained setters before showing it.
 * onViewCreated picks the header mode, fills the list through ItemSeatErrorAdapter and wires the
 * button, which dismisses the dialog and then calls the optional listener.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.dialogs.adapter.ItemSeatErrorAdapter;

public class ErrorDialog extends DialogFragment {
    private String title;
    private boolean isTitleImage;
    /**
     * Starts as an empty list, so the adapter gets a list even when no errors are set.
     */
    private List<String> errorMessage = new ArrayList<>();
    private String buttonLabel;
    private View.OnClickListener mListener;


    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public ErrorDialog listErrorMessage(List<String> errors) {
        this.errorMessage = errors;
        return this;
    }

    public ErrorDialog shownTitleImage(boolean isShownImage) {
        this.isTitleImage = isShownImage;
        return this;
    }

    public ErrorDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ErrorDialog setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
        return this;
    }

    public ErrorDialog listener(View.OnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater is marked non-null but is null");
        return inflater.inflate(R.layout.dialog_request_error, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnDialogCenter = view.findViewById(R.id.btnDialogCenter);
        RecyclerView rvDetailSeatError = view.findViewById(R.id.rvDetailSeatError);
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        ImageView imgSeat = view.findViewById(R.id.imgSeat);
        // In image mode the title view is hidden, so any title that was set is not shown.
        if (isTitleImage) {
            imgSeat.setVisibility(View.VISIBLE);
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            imgSeat.setVisibility(View.GONE);
            tvDialogTitle.setVisibility(View.VISIBLE);
            // A null title leaves the layout's default text.
            if (title != null) {
                tvDialogTitle.setText(title);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvDetailSeatError.setLayoutManager(manager);
        // One row for each message string, in list order.
        rvDetailSeatError.setAdapter(new ItemSeatErrorAdapter(getActivity(), errorMessage));

        // A null label keeps the layout's default button text.
        if (buttonLabel != null) {
            btnDialogCenter.setText(buttonLabel);
        }
        btnDialogCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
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
