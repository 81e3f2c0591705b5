/*
 * On each edit, rewrites the field's whole text as its digits grouped by four and puts the cursor
 * at the end.
 */
package zalvotia.event.user.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits ("4111 1111 1111 1111") while it is typed.
 */
public class CreditCardNumberFormattingTextWatcher implements TextWatcher {
    private static final int GROUP_SIZE = 4;
    private static final char SEPARATOR = ' ';

    private final EditText editText;
    /**
     * Set while setText runs, because setText fires afterTextChanged again; the nested call then
     * returns at once.
     */
    private boolean isFormatting;

    public CreditCardNumberFormattingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String formatted = format(s.toString());
        // Text already in its grouped form is left alone, which also ends the rewrite cycle.
        if (!formatted.equals(s.toString())) {
            isFormatting = true;
            editText.setText(formatted);
            // The cursor always goes to the end, even when the edit was made in the middle of the
            // number.
            editText.setSelection(formatted.length());
            isFormatting = false;
        }
    }

    /**
     * Keeps only digits and puts one space before the 5th, 9th, 13th and each later fourth digit;
     * for example, "4111-11a1" gives "4111 111".
     */
    static String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                if (digits.length() > 0 && countDigits(digits) % GROUP_SIZE == 0) {
                    digits.append(SEPARATOR);
                }
                digits.append(c);
            }
        }
        return digits.toString();
    }

    private static int countDigits(CharSequence text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
