/*
 * Shows a centred spinner in a dialog themed by R.style.TransparentProgressDialog; the caller has
 * to dismiss it.
 */
package zalvotia.event.user.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import zalvotia.event.user.R;

/**
 * A spinner shown over a see-through window while a task runs.
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        // Neither back nor a touch outside closes it, so the code that showed it must call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        FrameLayout layout = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        // The spinner keeps its natural size and is centred in the frame.
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
    }
}
