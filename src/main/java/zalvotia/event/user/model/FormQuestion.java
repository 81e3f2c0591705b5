/*
 * Gson-mapped definition of one form question: id, integer type code, question text, helper text,
 * whether an answer is required, display order, whether it is common to the whole order, and its
 * list of options. The empty constructor leaves every field at its Java default; the full
 * constructor sets all eight fields. Accessors are plain getters and setters.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormQuestion {
    @SerializedName("id")
    private int id;
    /**
     * The type code is stored as received; this class gives it no meaning.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("question")
    private String question;
    @SerializedName("helperText")
    private String helperText;
    @SerializedName("answerRequired")
    private boolean answerRequired;
    /**
     * Stored as received. This class does no sorting, so any ordering by this value happens in
     * callers.
     */
    @SerializedName("displayOrder")
    private int displayOrder;
    @SerializedName("isCommonForOrder")
    private boolean isCommonForOrder;
    @SerializedName("formQuestionOptions")
    private List<FormQuestionOptions> formQuestionOptions;

    public FormQuestion() {
    }

    /**
     * Assigns all eight fields directly from its arguments, and keeps the options list by
     * reference.
     */
    public FormQuestion(int id, int type, String question, String helperText, boolean answerRequired, int displayOrder, boolean isCommonForOrder, List<FormQuestionOptions> formQuestionOptions) {
        this.id = id;
        this.type = type;
        this.question = question;
        this.helperText = helperText;
        this.answerRequired = answerRequired;
        this.displayOrder = displayOrder;
        this.isCommonForOrder = isCommonForOrder;
        this.formQuestionOptions = formQuestionOptions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
    }

    public boolean isAnswerRequired() {
        return answerRequired;
    }

    public void setAnswerRequired(boolean answerRequired) {
        this.answerRequired = answerRequired;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * The accessors for this flag are isCommonForOrder and setIsCommonForOrder, not
     * setCommonForOrder, so callers must use these exact names.
     */
    public boolean isCommonForOrder() {
        return isCommonForOrder;
    }

    public void setIsCommonForOrder(boolean commonForOrder) {
        // The parameter name differs from the field, so the assignment needs no this qualifier.
        isCommonForOrder = commonForOrder;
    }

    public List<FormQuestionOptions> getFormQuestionOptions() {
        return formQuestionOptions;
    }

    public void setFormQuestionOptions(List<FormQuestionOptions> formQuestionOptions) {
        this.formQuestionOptions = formQuestionOptions;
    }
}
