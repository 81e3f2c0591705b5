/*
 * Shows a comment-rejection message whose embedded link text is bold, dark green and clickable.
 * The message is built by inserting the link string into a format string, then locating it to
 * apply three spans over the same range. The button dismisses the dialog and forwards the click,
 * while tapping the link calls the terms-of-use callback. Both callbacks are optional.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import zalvotia.event.user.R;

public class DialogCommentErrorFragment extends DialogFragment {

    private ActionCommentError mListenerCommentError;
    private View.OnClickListener mListener;


    /**
     * Either listener may be null; a null listener only turns off its own callback.
     */
    public DialogCommentErrorFragment setListener(View.OnClickListener listener, ActionCommentError mListenerCommentError) {
        this.mListenerCommentError = mListenerCommentError;
        this.mListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Objects.requireNonNull(inflater, "inflater is marked non-null but is null");
        return inflater.inflate(R.layout.fragment_comment_error_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        Objects.requireNonNull(view, "view is marked non-null but is null");
        super.onViewCreated(view, savedInstanceState);
        TextView tvMessage = view.findViewById(R.id.tvMessageCommentError);
        Button btnCommentError = view.findViewById(R.id.btnCommentError);
        // Dismisses before forwarding, so the listener runs after the dialog has started closing.
        btnCommentError.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        String clickableText = getString(R.string.comment_invalid_hyper_link);
        String textContent = getString(R.string.comment_invalid_content);
        // For example, the format "See %s now" with the link text "terms" gives "See terms now";
        // start is 4 and the spans cover positions 4 to 9.
        String content = String.format(textContent, clickableText);
        // indexOf finds the first occurrence. The formatted text must contain the link text,
        // otherwise start is -1 and setSpan throws IndexOutOfBoundsException.
        int start = content.indexOf(clickableText);
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + clickableText.length(), 0);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_dark)), start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span covers the same range as the bold and colour spans.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mListenerCommentError != null) {
                    mListenerCommentError.onClickLinkTermOfUse();
                }
            }
        }, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(ss);
        // LinkMovementMethod is what delivers taps on the TextView to the ClickableSpan; without
        // it the link does nothing.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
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

    /**
     * Implemented by the host to open the terms of use when the link is tapped.
     */
    public interface ActionCommentError {
        void onClickLinkTermOfUse();
    }
}
