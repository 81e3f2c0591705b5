/*
 * Keeps a set of notice IDs as a JSON string array in the noticesItemRead preference and reports
 * whether any notice held by MainActivity is in that set. Each add or remove reads and parses the
 * stored array, changes the set, then writes the whole set back, so the preference is the only
 * shared state.
 */
package zalvotia.event.user.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalvotia.event.user.models.Notice;
import zalvotia.event.user.ui.main.MainActivity;

public final class NoticeUtils {

    private Gson mGson;
    private SharePref_ mSharePref;

    public NoticeUtils(SharePref_ sharePvf) {
        this.mSharePref = sharePvf;
        mGson = new Gson();
    }

    public void addNoticeUnRead(List<String> listNoticeId) {
        Set<String> setNoticeRead = getNoticesUnRead();
        if (setNoticeRead == null) {
            setNoticeRead = new HashSet<>();
        }
        // Duplicate IDs collapse because they are held in a set before saving.
        setNoticeRead.addAll(listNoticeId);
        String json = mGson.toJson(setNoticeRead);
        mSharePref.noticesItemRead().put(json);
    }

    public void removeNoticeUnRead(String noticeId) {
        Set<String> setNoticeRead = getNoticesUnRead();
        if (setNoticeRead == null) {
            setNoticeRead = new HashSet<>();
        }
        setNoticeRead.remove(noticeId);
        String json = mGson.toJson(setNoticeRead);
        mSharePref.noticesItemRead().put(json);
    }

    private Set<String> getNoticesUnRead() {
        Set<String> hashSet = new HashSet<>();
        // getOr(null) makes a missing key give null, which Gson parses to null, so the method
        // returns an empty set rather than null.
        String json = mSharePref.noticesItemRead().getOr(null);
        String[] setNoticeRead = mGson.fromJson(json, String[].class);
        if (setNoticeRead != null) {
            hashSet.addAll(Arrays.asList(setNoticeRead));
        }
        return hashSet;
    }

    private boolean isUnreadItem(String noticeId) {
        return getNoticesUnRead().contains(noticeId);
    }

    /**
     * Returns false for any context other than MainActivity; otherwise it stops at the first
     * notice whose ID, as a string, is in the stored set, re-reading the preference for each
     * notice it checks.
     */
    public boolean isShowNoticeMark(Context context) {
        if (context instanceof MainActivity) {
            List<Notice> listNotice = ((MainActivity) context).getDataNotice();
            for (Notice i: listNotice) {
                if (isUnreadItem(String.valueOf(i.getIdNotice()))) {
                    return true;
                }
            }
        }
        return false;
    }

}
