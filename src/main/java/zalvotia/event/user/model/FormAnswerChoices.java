/*
 * Holder for one answer choice: its id, the id of the answer that owns it, and its list of
 * components. It is the middle level between FormAnswers and FormAnswerChoiceComponents.
 */
package zalvotia.event.user.model;

import java.util.List;

public class FormAnswerChoices {
    private int id;
    private int formAnswerId;
    private List<FormAnswerChoiceComponents> formAnswerChoiceComponents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFormAnswerId() {
        return formAnswerId;
    }

    public void setFormAnswerId(int formAnswerId) {
        this.formAnswerId = formAnswerId;
    }

    public List<FormAnswerChoiceComponents> getFormAnswerChoiceComponents() {
        return formAnswerChoiceComponents;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setFormAnswerChoiceComponents(List<FormAnswerChoiceComponents> formAnswerChoiceComponents) {
        this.formAnswerChoiceComponents = formAnswerChoiceComponents;
    }
}
