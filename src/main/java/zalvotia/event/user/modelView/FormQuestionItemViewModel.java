/*
 * Groups the form widgets for one question: a text input, radio buttons, checkboxes and a
 * required-label view, together with the question id, type and whether an answer is required. It
 * has public fields only, with no behavior.
 */
package zalvotia.event.user.modelView;

import com.google.android.material.textfield.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.List;

import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;

public class FormQuestionItemViewModel {
    public TextInputLayout inputLayoutAnswer;
    public EditText answer;
    /**
     * The class does not tie a value of type to which widget fields are filled.
     */
    public int questionId, type;
    public List<RadioButton> lstRadioButton;
    public List<CheckBox> lstCheckBox;
    public TextView_Roboto_Regular_TK txtRequired;
    public boolean answerRequired;
}
