/*
 * Callback delivering a QuestionForm on completion, or a bare cancellation.
 */
package zalvotia.event.user.interfaceUtils;

import zalvotia.event.user.model.QuestionForm;

public interface OnQuestionFormTaskComplete {
    void onTaskComplete(QuestionForm formQuestion);
    void onTaskCancel();
}
