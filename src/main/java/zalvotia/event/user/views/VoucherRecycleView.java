/*
 * A RecyclerView that lists cinema merchants and grows to full content height for use inside a
 * scrolling parent. Tapping a merchant logs a screen transition and shows an AlertVoucherDialog
 * with a voucher note chosen by the device language. The dialog's callbacks open either an
 * instruction web page or the voucher page for that merchant. The tracking names are read when an
 * item is tapped, so their setters can be called at any time before then. The host context must be
 * a BaseActivity for the dialog and transitions.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.VoucherNoteInformation;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.dialogs.AlertVoucherDialog;
import zalvotia.event.user.ui.movie.movieadapter.CinemaVoucherListAdapter;
import zalvotia.event.user.ui.voucher.VoucherActivity_;
import zalvotia.event.user.utils.FireBaseManagement;

public class VoucherRecycleView extends RecyclerView {

    private CinemaVoucherListAdapter cinemasVoucherAdapter;
    /**
     * The adapter starts with this empty list in initCinemaVoucher.
     */
    private List<Merchant> cinemasVoucherResponse = new ArrayList<>();
    private String eventTrackingOpenVoucher;
    private String eventTrackingInstruction;
    private String eventTrackingClose;
    private String eventTrackingScreen;
    private String eventTrackingBuy;

    public VoucherRecycleView(Context context) {
        super(context);
        initCinemaVoucher();
    }

    public VoucherRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCinemaVoucher();
    }

    public VoucherRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCinemaVoucher();
    }

    public List<Merchant> getCinemasVoucherResponse() {
        return cinemasVoucherResponse;
    }

    /**
     * The new list also goes to the adapter, so the view and the adapter hold the same list.
     */
    public void setCinemasVoucherResponse(List<Merchant> cinemasVoucherResponse) {
        this.cinemasVoucherResponse = cinemasVoucherResponse;
        cinemasVoucherAdapter.setCinemaVouchers(cinemasVoucherResponse);
    }

    public String getEventTrackingOpenVoucher() {
        return eventTrackingOpenVoucher;
    }

    public void setEventTrackingOpenVoucher(String eventTrackingOpenVoucher) {
        this.eventTrackingOpenVoucher = eventTrackingOpenVoucher;
    }

    public String getEventTrackingInstruction() {
        return eventTrackingInstruction;
    }

    public void setEventTrackingInstruction(String eventTrackingInstruction) {
        this.eventTrackingInstruction = eventTrackingInstruction;
    }

    public String getEventTrackingClose() {
        return eventTrackingClose;
    }

    public void setEventTrackingClose(String eventTrackingClose) {
        this.eventTrackingClose = eventTrackingClose;
    }

    public String getEventTrackingScreen() {
        return eventTrackingScreen;
    }

    public void setEventTrackingScreen(String eventTrackingScreen) {
        this.eventTrackingScreen = eventTrackingScreen;
    }

    public String getEventTrackingBuy() {
        return eventTrackingBuy;
    }

    public void setEventTrackingBuy(String eventTrackingBuy) {
        this.eventTrackingBuy = eventTrackingBuy;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures all rows with a very large AT_MOST height and stores the result in the layout
        // params, as NonScrollListView does.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

    public void initCinemaVoucher() {
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter passes the tapped Merchant to this callback, and the dialog callbacks use
        // it.
        cinemasVoucherAdapter = new CinemaVoucherListAdapter(cinemasVoucherResponse, getContext(), merchant -> {
            FireBaseManagement.logEventScreenTransition(getContext(), "voucherdisclaimer", eventTrackingBuy);
            // Showing a dialog fragment after the activity has saved its state throws
            // IllegalStateException, and the catch drops that tap.
            try {
                // Empty defaults keep the content non-null when remote config has no note.
                VoucherNoteInformation noteInformation = new VoucherNoteInformation();
                noteInformation.setVi("");
                noteInformation.setEn("");
                if (RemoteConfigManager.getInstance().getVoucherNoteInformation() != null) {
                    noteInformation = RemoteConfigManager.getInstance().getVoucherNoteInformation();
                }
                Locale current = getContext().getResources().getConfiguration().locale;
                String content = noteInformation.getEn();
                // Only Vietnamese gets the Vietnamese note, and every other language falls back to
                // English.
                if (current.getLanguage().equalsIgnoreCase("vi")) {
                    content = noteInformation.getVi();
                }
                AlertVoucherDialog alertVoucherDialog = new AlertVoucherDialog();
                alertVoucherDialog.setContent(content);
                alertVoucherDialog.setContentTracking(eventTrackingOpenVoucher, eventTrackingInstruction, eventTrackingClose, eventTrackingScreen);
                alertVoucherDialog.listener(getContext(), new AlertVoucherDialog.VoucherListener() {
                    @Override
                    public void openGuideVoucher() {
                        String lang;
                        Resources resources = getContext().getResources();
                        Configuration configuration = resources.getConfiguration();
                        Locale locale = configuration.locale;
                        if (locale.getLanguage().equalsIgnoreCase("vi")) {
                            lang = "vi";
                        } else {
                            lang = "en";
                        }
                        // With lang "vi" and merchant code "ABC", the query becomes
                        // voucher-instruction-mobile?lang=vi&cinema=ABC.
                        String url = "https://events.example/" + String.format("voucher-instruction-mobile?lang=%1$s&cinema=%2$s", lang, merchant.getCode());
                        HelpWebViewActivity_.intent(getContext()).title(getContext().getString(R.string.voucher_instruction_title)).url(url).trackingScreenName("voucherinstruction").start();
                        ((BaseActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    }

                    @Override
                    public void openVoucherPage() {
                        // Opens the voucher page for the tapped merchant with the same slide
                        // transition as the guide.
                        VoucherActivity_.intent(getContext()).merchant(merchant).start();
                        ((BaseActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    }
                });
                // This cast is outside the catch, so a non-BaseActivity context throws
                // ClassCastException here.
                alertVoucherDialog.show(((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction(), AlertVoucherDialog.class.getSimpleName());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });

        // Nested scrolling is turned off so the enclosing scroll view handles scroll gestures.
        setNestedScrollingEnabled(false);
        setAdapter(cinemasVoucherAdapter);
    }
}
