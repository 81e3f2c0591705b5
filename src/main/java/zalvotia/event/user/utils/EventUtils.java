/*
 * Stateless helpers for the event screens: ticket wording, summing seat prices, locale-aware
 * number badges and counters, and loading an HTML description into a WebView. Each formatter reads
 * the locale from the context's resource configuration, so its output follows the app's current
 * language.
 */
package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import zalvotia.event.user.R;
import zalvotia.event.user.views.seatview.SeatData;

public class EventUtils {
    private EventUtils() {
    }

    public static String getTicketPostfix(Context context, int quantity) {
        if (quantity > 1) {
            return context.getString(R.string.tickets);
        }
        return context.getString(R.string.ticket);
    }

    /**
     * Sums priceNo over all seats. An empty list gives 0.
     */
    public static double calculatePrice(List<SeatData> seats) {
        double priceTotal = 0;
        for (SeatData seatData : seats) {
            priceTotal += seatData.priceNo;
        }
        return priceTotal;
    }

    /**
     * Shortens large numbers to one truncated decimal plus a billion, million or thousand suffix.
     * For example, 1,999,999 becomes 1.9 with the million suffix, because RoundingMode.DOWN drops
     * digits instead of rounding them. Values from 50 to 999 are returned unformatted, so 120
     * gives "120.0". Anything below 50, including negatives, gives the literal "< 50".
     */
    public static String calculateBadgeNumber(Context context, double number) {
        Locale locale = context.getResources().getConfiguration().locale;
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(locale));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);

        if (number >= 1E9) {
            String numberFormat = decimalFormat.format(number / 1E9);
            // Locales that use a comma as the decimal separator produce "1,2". Replacing commas
            // turns it into "1.2", so the contains check below sees a separator whatever the
            // locale.
            numberFormat = numberFormat.replaceAll(",", ".");

            // A whole quotient such as 2 (from 2,000,000) formats as "2" with no decimal part, so
            // ".0" is appended to keep the badge at one decimal.
            if (!numberFormat.contains(".")) {
                if (locale.getLanguage().equalsIgnoreCase("vi")) {
                    numberFormat += ",0";
                } else {
                    numberFormat += ".0";
                }
            }
            return numberFormat + context.getString(R.string.format_number_billion);
        }
        if (number >= 1E6) {
            String numberFormat = decimalFormat.format(number / 1E6);
            numberFormat = numberFormat.replaceAll(",", ".");

            if (!numberFormat.contains(".")) {
                if (locale.getLanguage().equalsIgnoreCase("vi")) {
                    numberFormat += ",0";
                } else {
                    numberFormat += ".0";
                }
            }
            return numberFormat + context.getString(R.string.format_number_million);
        }
        if (number >= 1E3) {
            String numberFormat = decimalFormat.format(number / 1E3);
            numberFormat = numberFormat.replaceAll(",", ".");

            if (!numberFormat.contains(".")) {
                if (locale.getLanguage().equalsIgnoreCase("vi")) {
                    numberFormat += ",0";
                } else {
                    numberFormat += ".0";
                }
            }
            return numberFormat + context.getString(R.string.format_number_thousand);
        }
        if (number >= 50) {
            return String.valueOf(number);
        }

        return "< 50";
    }

    public static String formatNumberReaction(Context context, Double number) {
        if (number == null) {
            return "";
        }
        // Null gives an empty string, and zero or any negative value gives "0", before the locale
        // is even read.
        if (number <= 0) {
            return "0";
        }

        Locale locale = context.getResources().getConfiguration().locale;
        // The pattern groups thousands and keeps at most one fraction digit, using the locale's
        // separator symbols, so 12345.67 becomes "12,345.7" in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.#", DecimalFormatSymbols.getInstance(locale));
        if (number >= 1E9) {
            String result = decimalFormat.format(number / 1E9);
            // Any grouping or decimal separator means the quotient already has a visible part
            // after the whole number. Only a bare whole number such as "3" gets the ".0" or ",0"
            // suffix.
            if (!result.contains(".") && !result.contains(",")) {
                if (locale.getLanguage().equalsIgnoreCase("vi")) {
                    result += ",0";
                } else {
                    result += ".0";
                }
            }
            return result + context.getString(R.string.format_number_billion);
        }

        // Values below one billion are not abbreviated, only grouped.
        return decimalFormat.format(number);
    }

    public static String formatNumberLeaderBoard(Context context, Double number) {
        if (number == null) {
            return "";
        }
        if (number <= 0) {
            return "0";
        }

        Locale locale = context.getResources().getConfiguration().locale;
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.#", DecimalFormatSymbols.getInstance(locale));
        return decimalFormat.format(number);
    }

    public static void renderNoCommentDescription(Activity activity, String title, String description, TextView tvTitle, WebView webViewInfo) {
        // Nothing is rendered unless the activity is present and both the title and the
        // description are non-empty.
        if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(title) && activity != null) {
            activity.runOnUiThread(() -> {
                tvTitle.setText(title);

                // The description is wrapped in a full HTML page that links a stylesheet. The
                // relative href resolves against the android_asset base URL passed below.
                String stringBuilder = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"fonts/tboxFontWhite.css\" /></head><body>"
                        + description
                        + "</body></html>";
                webViewInfo.loadDataWithBaseURL("file:///android_asset/", stringBuilder, "text/html", "UTF-8", null);
                // A fully transparent background lets the screen behind show through the WebView.
                webViewInfo.setBackgroundColor(0x00000000);
            });
        }
    }
}
