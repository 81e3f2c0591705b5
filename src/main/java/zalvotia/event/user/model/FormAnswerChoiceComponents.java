/*
 * Plain holder for one component of an answer choice: its own id, the id of the choice it belongs
 * to, an optional question option id and a text answer. It carries no serialization annotations.
 */
package zalvotia.event.user.model;

public class FormAnswerChoiceComponents {
    private int id;
    private int formAnswerChoiceId;
    /**
     * Boxed Integer, so unlike the int ids it can be null when a component links to no option.
     */
    private Integer formQuestionOptionId;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFormAnswerChoiceId() {
        return formAnswerChoiceId;
    }

    public void setFormAnswerChoiceId(int formAnswerChoiceId) {
        this.formAnswerChoiceId = formAnswerChoiceId;
    }

    public Integer getFormQuestionOptionId() {
        return formQuestionOptionId;
    }

    public void setFormQuestionOptionId(Integer formQuestionOptionId) {
        this.formQuestionOptionId = formQuestionOptionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
