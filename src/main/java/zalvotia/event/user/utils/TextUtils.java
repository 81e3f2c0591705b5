/*
 * Static text helpers that convert HTML to Spanned across API levels, join seats and string lists
 * with separators, pull an ID from a slug, color and bold a substring, and check a URL against a
 * fixed pattern. Each method stands alone and keeps no state.
 */
package zalvotia.event.user.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.MovieSeat;

public class TextUtils {

    private TextUtils(){

    }

    public static Spanned fromHtml(String html) {
        Spanned results;
        // API 24 added the flags overload; FROM_HTML_MODE_LEGACY matches what the one-argument
        // form does on older versions.
        if (Build.VERSION.SDK_INT >= 24) {
            results = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            results = Html.fromHtml(html);
        }
        return results;
    }

    /**
     * Each seat is its row followed by its name, joined by ", ", so row A seats 1 and 2 give "A1,
     * A2"; a null or empty list gives "".
     */
    public static String movieListSeatToString(List<MovieSeat> list){
        String result = "";
        if(list != null && list.size() > 0){
            for(int i = 0; i < list.size(); i++){
                String text = list.get(i).getRow() + list.get(i).getName();
                result += text;
                if(i < list.size() - 1){
                    result += ", ";
                }
            }
        }

        return result;
    }

    /**
     * The whole slug must match pattern; the ID is the text after the last hyphen minus its first
     * character, so "show-x12" gives "12" if it matches, and any other case gives null.
     */
    public static String getIdFromSlug(String slug, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(slug);
        if (m.matches()) {
            List<String> arr = Arrays.asList(slug.split("-"));
            if (arr.size() > 1) {
                return arr.get(arr.size() - 1).substring(1);
            }
        }
        return null;
    }

    /**
     * Works like String.join, but a null or empty list returns "".
     */
    public static String join(String delimiter, List<String> list) {
        if (list != null && list.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {

                result.append(list.get(i));
                if (i != list.size() - 1) {
                    result.append(delimiter);
                }

            }
            return result.toString();
        }
        return "";
    }

    /**
     * regex is found as a plain substring with indexOf, and only its first occurrence gets the
     * svip color, plus bold when apply is true.
     */
    public static SpannableString setTextWithBoldColor(Context context, String input, String regex, int backgroundColor, boolean apply){
        if(android.text.TextUtils.isEmpty(input) || android.text.TextUtils.isEmpty(regex)){
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(input);
        int startIndexToApply = input.indexOf(regex);
        // Nothing to highlight when the text does not contain it
        if(startIndexToApply < 0){
            return spannableString;
        }
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.svip)), startIndexToApply, startIndexToApply + regex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(apply){
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexToApply, startIndexToApply + regex.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static boolean isValidURL(String url) {
        // Whole-string match: http or https, one fixed host under .vn or .dev, then an optional
        // part starting with /, ? or #; a host with an extra subdomain fails.
        Pattern Url_PATTERN = Pattern.compile("((http|https)://)ticketbox\\.(vn|dev)([/?#][-a-zA-Z0-9@:%._\\\\+~#?&/=]*)?");
        if (url == null) {
            return false;
        }
        Matcher matches = Url_PATTERN.matcher(url);
        return matches.matches();
    }
 }
