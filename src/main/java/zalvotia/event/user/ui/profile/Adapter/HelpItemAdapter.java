/*
 * Binds help-menu entries to list rows and turns a tap on a row into navigation.
 * onCreateViewHolder inflates each row, and onBindViewHolder hands the item and its position to
 * the holder. The holder fills in the title, icon and divider, then attaches a click listener
 * chosen by the item's action type. Web actions open either a PDF viewer or a web view with a
 * language parameter, deep links go through handleDeepLink to the main screen or an info screen,
 * and phone actions place a call. The adapter-wide mLastClickTime is shared by the contact-us and
 * faq deep-link branches to drop rapid repeated taps.
 */
package zalvotia.event.user.ui.profile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.MessageFormat;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.HelpItemModel;
import zalvotia.event.user.ui.about.ContactActivity_;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.about.InfoActivity_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.user.PdfViewerActivity_;
import zalvotia.event.user.utils.SharePref_;

public class HelpItemAdapter extends RecyclerView.Adapter<HelpItemAdapter.ItemDayViewHolder> {

    private Context context;
    private List<HelpItemModel> listHelpItem;
    private SharePref_ sharePref;
    /**
     * Time of the last accepted deep-link tap, from SystemClock.elapsedRealtime.
     * GeneralMethods.isBlockClick compares against it, and because it lives on the adapter rather
     * than the holder, all rows share it.
     */
    private long mLastClickTime;

    /**
     * The list is kept by reference. sharePref supplies the language code that picks the
     * Vietnamese or English title, both when binding and when building the web page title.
     */
    public HelpItemAdapter(Context context, List<HelpItemModel> listHelpItem, SharePref_ sharePref) {
        this.context = context;
        this.listHelpItem = listHelpItem;
        this.sharePref = sharePref;
    }

    @NonNull
    @Override
    public ItemDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_help_item, parent, false);
        return new ItemDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemDayViewHolder holder, int position) {
        // The position is passed along so the holder can tell whether this row is the last one.
        holder.onBindData(listHelpItem.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listHelpItem.size();
    }

    public class ItemDayViewHolder extends RecyclerView.ViewHolder {

        TextView tvHelpTitle;
        ImageView imgHelpIcon;
        LinearLayout rowHelpItemContainer;
        View viewLine;

        ItemDayViewHolder(View view) {
            super(view);
            tvHelpTitle = view.findViewById(R.id.tvHelpTitle);
            imgHelpIcon = view.findViewById(R.id.imgHelpIcon);
            rowHelpItemContainer = view.findViewById(R.id.row_help_item_container);
            viewLine = view.findViewById(R.id.viewLine);
        }

        public void onBindData(HelpItemModel helpItem, int pos) {
            // The divider is hidden only under the last row: with 4 items, position 3 hides it and
            // positions 0 to 2 show it. Both cases are set explicitly because a recycled view
            // keeps whatever visibility it had before.
            if (pos == listHelpItem.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // The icon is loaded through the application context, so the Glide request follows the
            // application lifecycle rather than the activity's. A null or empty URL skips the
            // load.
            if (helpItem.getIconURL()!=null && !helpItem.getIconURL().isEmpty()) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                        .load(helpItem.getIconURL())
                        .into(imgHelpIcon);
            }
            if (helpItem.getTitle()!= null) {
                // Language code "vi" selects the Vietnamese title, and any other code falls back
                // to English.
                if (GeneralMethods.getLanguageCode(sharePref).equals("vi")) {
                    tvHelpTitle.setText(helpItem.getTitle().getVi());
                } else {
                    tvHelpTitle.setText(helpItem.getTitle().getEn());
                }
            }
            // Rows whose item has no action get no click listener from this bind.
            if (helpItem.getAction() != null) {
                rowHelpItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An action type other than web, deep_link or phone matches no case, so
                        // the tap does nothing.
                        switch (helpItem.getAction().getType()) {
                            case "web":
                                String titleWeb = "";
                                if (helpItem.getTitle() != null) {
                                    titleWeb = helpItem.getTitle().getEn();
                                    if (GeneralMethods.getLanguageCode(sharePref).equals("vi")) {
                                        titleWeb = helpItem.getTitle().getVi();
                                    }
                                }
                                String urlWeb = helpItem.getAction().getValue();
                                // lang is "vi" only when the app language is Vietnamese, otherwise
                                // "en". It is appended only to non-PDF URLs.
                                String lang = "vi";
                                if (!GeneralMethods.getLanguageCode(sharePref).equals("vi")) {
                                    lang = "en";
                                }
                                // URLs ending in .pdf go to the PDF viewer unchanged, without the
                                // lang parameter.
                                if (urlWeb.endsWith(".pdf")) {
                                    PdfViewerActivity_.intent(context)
                                            .url(urlWeb)
                                            .title(titleWeb)
                                            .start();
                                } else {
                                    String url;
                                    // If a query string already exists, the parameter is added
                                    // with &; otherwise one is started with ?. For example,
                                    // "page?a=1" becomes "page?a=1&lang=en" and "page" becomes
                                    // "page?lang=vi".
                                    if (urlWeb.contains("?")) {
                                        url = MessageFormat.format("{0}&lang={1}", urlWeb, lang);
                                    } else {
                                        url = MessageFormat.format("{0}?lang={1}", urlWeb, lang);
                                    }
                                    HelpWebViewActivity_.intent(context)
                                            .url(url)
                                            .title(titleWeb)
                                            .start();
                                }
                                ((MainActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                break;
                            case "deep_link":
                                handleDeepLink(helpItem.getAction().getValue());
                                break;
                            case "phone":
                                GeneralMethods.callPhone(context, helpItem.getAction().getValue());
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Links are matched by substring in a fixed order, so a link containing both "movies" and
     * "faq" goes to movies. A link matching none of the four is ignored. Only the contact-us and
     * faq branches apply the tap debounce.
     */
    private void handleDeepLink(String deepLink) {
        if (deepLink.contains("movies")) {
            viewMovie();
        } else if (deepLink.contains("noti")) {
            viewNotice();
        } else if (deepLink.contains("contact-us")) {
            if (GeneralMethods.isBlockClick(mLastClickTime)) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            ContactActivity_.intent(context).start();
            ((MainActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else if (deepLink.contains("faq")) {
            if (GeneralMethods.isBlockClick(mLastClickTime)) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            InfoActivity_.intent(context).mode("Help Center").start();
            ((MainActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    /**
     * Starts MainActivity with NEW_TASK and CLEAR_TOP, so activities above an existing
     * MainActivity instance are cleared. It passes isViewNotification set to true.
     */
    private void viewNotice() {
        MainActivity_.intent(context).isViewNotification(true).flags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    /**
     * Same launch as viewNotice, but it passes isViewMovie set to true instead.
     */
    private void viewMovie() {
        MainActivity_.intent(context).isViewMovie(true).flags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }
}
