/*
 * Groups the booking questions Gson reads from JSON: one basic form plus two lists, the order-wide
 * questions and the ticket-level questions. isHaveQuestion has no SerializedName, so it is filled
 * only from a JSON key spelled exactly isHaveQuestion and otherwise stays false.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionForm {
    @SerializedName("basicForm")
    private BasicFormQuestion basicFormQuestion;
    /**
     * Both lists stay null, not empty, when their keys are missing from the JSON, so check for
     * null before iterating.
     */
    @SerializedName("orderCommonFormQuestions")
    private List<FormQuestion> orderCommonFormQuestions;
    @SerializedName("ticketFormQuestions")
    private List<FormQuestion> ticketFormQuestions;
    private boolean isHaveQuestion;

    public BasicFormQuestion getBasicFormQuestion() {
        return basicFormQuestion;
    }

    public void setBasicFormQuestion(BasicFormQuestion basicFormQuestion) {
        this.basicFormQuestion = basicFormQuestion;
    }

    public List<FormQuestion> getOrderCommonFormQuestions() {
        return orderCommonFormQuestions;
    }

    public void setOrderCommonFormQuestions(List<FormQuestion> orderCommonFormQuestions) {
        this.orderCommonFormQuestions = orderCommonFormQuestions;
    }

    public List<FormQuestion> getTicketFormQuestions() {
        return ticketFormQuestions;
    }

    public void setTicketFormQuestions(List<FormQuestion> ticketFormQuestions) {
        this.ticketFormQuestions = ticketFormQuestions;
    }

    public boolean isHaveQuestion() {
        return isHaveQuestion;
    }

    public void setIsHaveQuestion(boolean isHaveQuestion) {
        this.isHaveQuestion = isHaveQuestion;
    }
}
