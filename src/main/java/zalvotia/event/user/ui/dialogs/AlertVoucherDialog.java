/*
 * Shows a voucher message as rendered markdown in a titleless dialog with confirm, guide and close
 * actions. Callers chain setContent and listener, and call setContentTracking, before the dialog
 * is shown; onViewCreated reads those fields. The Markwon renderer is built in onCreateView and
 * used in onViewCreated. Each action may log a screen-transition event through FireBaseManagement
 * and then, for confirm and guide, calls back into the VoucherListener.
 */
package zalvotia.event.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.Objects;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.utils.FireBaseManagement;

public class AlertVoucherDialog extends DialogFragment {
    /**
     * When null, confirm only dismisses the dialog and the guide button does nothing.
     */
    private VoucherListener mListener;
    private String voucherContent;
    private String urlInstruction;
    private Context mContext;
    private Markwon markwon;
    /**
     * Each tracking value is logged only when non-empty; the close event also needs
     * trackingScreen.
     */
    private String trackingConfirm;
    private String trackingInstruction;
    private String trackingClose;
    private String trackingScreen;

    /**
     * Returns this for chaining; null or empty content leaves the text view with its layout
     * default.
     */
    public AlertVoucherDialog setContent(String voucherContent) {
        this.voucherContent = voucherContent;
        return this;
    }

    /**
     * Returns void, so it cannot be chained with setContent or listener.
     */
    public void setContentTracking(String trackingConfirm, String trackingInstruction, String trackingClose,
                                   String trackingScreen) {
        this.trackingConfirm = trackingConfirm;
        this.trackingInstruction = trackingInstruction;
        this.trackingClose = trackingClose;
        this.trackingScreen = trackingScreen;
    }

    /**
     * mContext is used only as the logging context; rendering uses requireContext instead.
     */
    public AlertVoucherDialog listener(Context mContext, VoucherListener mListener) {
        this.mListener = mListener;
        this.mContext = mContext;
        return this;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast with a NullPointerException carrying this message.
        Objects.requireNonNull(inflater, "inflater is marked non-null but is null");

        // Built here so it exists before onViewCreated renders with it; soft line breaks become
        // new lines, strikethrough is supported and links take the textBlack color.
        markwon = Markwon.builder(requireContext())
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        builder.linkColor(ContextCompat.getColor(requireContext(), R.color.textBlack));
                    }
                })
                .usePlugin(
                        GlideImagesPlugin.create(
                                ZalvoTiaApplication.getInstance().getApplicationContext()
                        )
                )
                .usePlugin(GlideImagesPlugin.create(
                        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide
                                .with(ZalvoTiaApplication.getInstance().getApplicationContext())
                                .load(drawable.getDestination());
                    }

                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(target);
                    }
                }))

                .build();

        return inflater.inflate(R.layout.dialog_alert_voucher, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView btnConfirm = view.findViewById(R.id.btnVoucherConfirm);
        TextView btnGuide = view.findViewById(R.id.btnVoucherGuide);
        TextView tvContent = view.findViewById(R.id.tvVoucherContent);
        TextView tvClose = view.findViewById(R.id.tvVoucherClose);

        // Null or empty content skips rendering.
        if (!TextUtils.isEmpty(voucherContent)) {
            // markdown text
            markwon.setMarkdown(tvContent, voucherContent);
        }

        // Dismisses before notifying the listener, and logs under the fixed screen name
        // voucherlist.
        btnConfirm.setOnClickListener(it -> {
            dismiss();
            if (mListener != null) {
                if (!TextUtils.isEmpty(trackingConfirm)) {
                    FireBaseManagement.logEventScreenTransition(mContext, "voucherlist", trackingConfirm);
                }
                mListener.openVoucherPage();
            }
        });
        // Does not dismiss, so the dialog stays open while the guide is shown.
        btnGuide.setOnClickListener(it -> {
            if (mListener != null) {
                if (!TextUtils.isEmpty(trackingInstruction)) {
                    FireBaseManagement.logEventScreenTransition(mContext, "voucherinstruction", trackingInstruction);
                }
                mListener.openGuideVoucher();
            }
        });
        // Dismisses whether or not a listener is set; logging needs both the close and the screen
        // value.
        tvClose.setOnClickListener(it -> {
            if (!TextUtils.isEmpty(trackingClose) && !TextUtils.isEmpty(trackingScreen)) {
                FireBaseManagement.logEventScreenTransition(mContext, trackingScreen, trackingClose);
            }
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set, which
        // happens after this method returns.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }


    /**
     * Implemented by the host to open the voucher list or the voucher guide.
     */
    public interface VoucherListener {
        void openGuideVoucher();

        void openVoucherPage();
    }
}
