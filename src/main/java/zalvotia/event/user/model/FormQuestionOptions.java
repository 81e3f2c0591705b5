/*
 * One option of a form question: its id and the text shown for it.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class FormQuestionOptions {
    @SerializedName("id")
    private int id;

    @SerializedName("optionText")
    private String optionText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
