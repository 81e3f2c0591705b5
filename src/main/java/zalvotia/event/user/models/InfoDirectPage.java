/*
 * Holds a content string and a countdown-redirect string filled from JSON "content" and
 * "count_down_redirect". It is written by hand rather than with Lombok.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

public class InfoDirectPage {

    @SerializedName("content")
    private String content;

    @SerializedName("count_down_redirect")
    private String countDownRedirect;

    /**
     * Leaves both fields null until set.
     */
    public InfoDirectPage() {
    }

    public InfoDirectPage(String content, String countDownRedirect) {
        this.content = content;
        this.countDownRedirect = countDownRedirect;
    }

    public String getCountDownRedirect() {
        return countDownRedirect;
    }

    public void setCountDownRedirect(String countDownRedirect) {
        this.countDownRedirect = countDownRedirect;
    }
}
