/*
 * Holder for the answer to one form question within an answer sheet. It links a formAnswerSheetId
 * and a formQuestionId and holds the FormAnswerChoices list, which makes it the top of the answer,
 * choice and component nesting.
 */
package zalvotia.event.user.model;

import java.util.List;

public class FormAnswers {
    private int id;
    private int formAnswerSheetId;
    private int formQuestionId;
    /**
     * Stays null until set, because the implicit constructor assigns nothing.
     */
    private List<FormAnswerChoices> formAnswerChoices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFormAnswerSheetId() {
        return formAnswerSheetId;
    }

    public void setFormAnswerSheetId(int formAnswerSheetId) {
        this.formAnswerSheetId = formAnswerSheetId;
    }

    public int getFormQuestionId() {
        return formQuestionId;
    }

    public void setFormQuestionId(int formQuestionId) {
        this.formQuestionId = formQuestionId;
    }

    public List<FormAnswerChoices> getFormAnswerChoices() {
        return formAnswerChoices;
    }

    public void setFormAnswerChoices(List<FormAnswerChoices> formAnswerChoices) {
        this.formAnswerChoices = formAnswerChoices;
    }
}
