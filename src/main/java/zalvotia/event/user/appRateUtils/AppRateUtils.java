/*
 * Tracks when to show a rate-the-app prompt, using two values in the private SharedPreferences
 * file "apprater": a mode string (empty, "later" or "rate") and an action counter. appLaunch
 * raises the counter while the mode is empty or "later", and once the counter reaches
 * MAX_ACTION_COUNT it returns true instead of raising it further. notThanks restarts the cycle.
 * okSure stores the rated mode, after which appLaunch changes nothing and returns false.
 */
package zalvotia.event.user.appRateUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class AppRateUtils {
    private static final String RATE = "mode_rate";//use to save value
    private static final String APPRATER = "apprater";
    private static final String MODE_LATER = "later";
    private static final String MODE_RATED = "rate";
    private static final String ACTION_COUNT = "actionCount";
    private static final int MAX_ACTION_COUNT = 6;// maximum actions to perform before "Rate App" dialog is shown

    @SuppressLint("CommitPrefEdits")
    private static void saveSharedPreferences(Context context, String modeRate) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences spf = context.getSharedPreferences(APPRATER, 0);
        SharedPreferences.Editor spfEditor = spf.edit();
        spfEditor.putString(RATE, modeRate);
        // commit writes synchronously, so the next read sees the new value.
        spfEditor.commit();
    }

    private static String getSharedPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APPRATER, 0);
        return sp.getString(RATE, "");
    }

    private static void saveIntSharedPreferences(Context context, int modeRate) {
        SharedPreferences spf = context.getSharedPreferences(APPRATER, 0);
        SharedPreferences.Editor spfEditor = spf.edit();
        spfEditor.putInt(ACTION_COUNT, modeRate);
        spfEditor.commit();
    }

    private static int getIntSharedPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APPRATER, 0);
        return sp.getInt(ACTION_COUNT, 0);
    }

    /***
     * Call this method to increase your launches.
     *
     * @param context
     */
    public static boolean appLaunch(Context context) {
        // Worked trace from a fresh install: the first call finds an empty mode, stores "later"
        // with count 1 and returns false. Calls two to six raise the count to 2, 3, 4, 5 and then
        // 6. The seventh call finds 6 and returns true without incrementing, and so does every
        // call after it until notThanks or okSure runs.
        String rated = getSharedPreferences(context);
        int action_count = getIntSharedPreferences(context);
        if (rated.length() == 0) {
            saveSharedPreferences(context, MODE_LATER);
            saveIntSharedPreferences(context, action_count + 1);
        } else if (rated.equals(MODE_LATER)) {
            if (action_count == MAX_ACTION_COUNT) {
                return true;
            }
            saveIntSharedPreferences(context, action_count + 1);
        }
        return false;
    }

    public static boolean isShowRate(Context context) {
        // Reads only the counter and does not look at the mode.
        return getIntSharedPreferences(context) == MAX_ACTION_COUNT ? true : false;
    }

    /***
     * Call this method to know if user has rated our app
     *
     * @param con
     */
    public static boolean isRated(Context con) {
        String rated = getSharedPreferences(con);
        return rated.equals(MODE_RATED);
    }

    /**
     * Sets the count to 0 and the mode to "later", so appLaunch next returns true after the count
     * climbs back to 6.
     */
    public static void notThanks(Context context) {
        saveIntSharedPreferences(context, 0);
        saveSharedPreferences(context, MODE_LATER);
    }

    /**
     * Changes only the mode. The counter keeps its value.
     */
    public static void okSure(Context context) {
        saveSharedPreferences(context, MODE_RATED);
    }
}
