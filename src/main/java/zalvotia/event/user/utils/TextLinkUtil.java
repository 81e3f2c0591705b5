/*
 * Makes one range of a TextView's text clickable, with optional bold, color and underline, and can
 * append a space covered by an inert span. The ClickableSpan forwards taps to the given listener,
 * and LinkMovementMethod on the TextView delivers them.
 */
package zalvotia.event.user.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import zalvotia.event.user.R;

public final class TextLinkUtil {

    private TextLinkUtil(){

    }

    public static void enableTextClick(final TextView textView, final View.OnClickListener onClickListener, String mainText, int startIndex, int endIndex, boolean isBold, boolean isCustomColor, boolean isAddBlankString, int color, boolean isUnderLine) {
        // A null view or empty text leaves the view untouched.
        if (textView == null || mainText.isEmpty()) {
            return;
        }

        // The appended space ensures the trailing inert span has at least one character after the
        // text.
        SpannableString spannableString = isAddBlankString ? new SpannableString(mainText + " ") : new SpannableString(mainText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(isUnderLine);
                if (isCustomColor) {
                    // color is a color resource ID passed to ContextCompat.getColor, not an ARGB
                    // value; 0 picks gray_medium, and without isCustomColor the link is
                    // black_light.
                    if (color != 0) {
                        textPaint.setColor(ContextCompat.getColor(textView.getContext(), color));
                    } else {
                        textPaint.setColor(ContextCompat.getColor(textView.getContext(), R.color.gray_medium));
                    }
                } else {
                    textPaint.setColor(ContextCompat.getColor(textView.getContext(), R.color.black_light));
                }
            }
        };
        ClickableSpan blankSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(textView.getContext(), R.color.white));
            }

            @Override
            public void onClick(View widget) { }
        };

        if (isBold) {
            // startIndex must not exceed endIndex, and both must lie within the text, or setSpan
            // throws IndexOutOfBoundsException.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        }

        spannableString.setSpan(clickableSpan, startIndex, endIndex, 0);
        if (isAddBlankString) {
            // Covers everything from endIndex to the end, including any text after the link and
            // the added space, with a white no-op span, so taps resolved to those characters do
            // nothing.
            spannableString.setSpan(blankSpan, endIndex, spannableString.length(), 0);
        }
        textView.setText(spannableString);
        // ClickableSpan gets clicks only through this movement method; the transparent highlight
        // hides the pressed-link background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

}
