/*
 * Static helpers that format doubles without rounding up and test whether text is a number.
 */
package zalvotia.event.user.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public final class NumberUtils {

    private NumberUtils(){

    }

    /**
     * Truncates toward zero to at most remain decimals, drops trailing zeros and uses the default
     * locale's symbols, e.g. 2.999 with remain 1 gives 2.9 and 5.0 gives 5.
     */
    public static String formatMoneyNotRound(double data, int remain) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(0);
        df.setMaximumFractionDigits(remain);
        df.setDecimalFormatSymbols(symbols);
        df.setRoundingMode(RoundingMode.DOWN);
        try {
            return df.format(data);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Accepts only whole numbers in int range, so 12.5 and 3000000000 both return false.
     */
    public static boolean isNumber(CharSequence inputStr) {
        try {
            Integer.parseInt(inputStr.toString());
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Optional minus, digits, optional fraction: -3.5 matches, .5 and +1 do not.
     */
    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        return pattern.matcher(strNum).matches();
    }
}
