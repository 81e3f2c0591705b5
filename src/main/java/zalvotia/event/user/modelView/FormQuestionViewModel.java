/*
 * Groups the text inputs for the fixed contact fields of a form, a list of per-question widget
 * groups, and a flag marking the form as the common one. It has public fields only, with no
 * behavior.
 */
package zalvotia.event.user.modelView;

import com.google.android.material.textfield.TextInputLayout;
import android.widget.EditText;

import java.util.List;

public class FormQuestionViewModel {
    public TextInputLayout inputLayoutFirstName, inputLayoutLastName, inputLayoutPhone, inputLayoutEmail, inputLayoutCompany, inputLayoutOccupation, inputLayoutWebsite;
    public EditText edtFirstName, edtLastName, edtPhone, edtEmail, edtCompany, edtOccupation, edtWebsite;
    public List<FormQuestionItemViewModel> lstFormQuestionItem;
    public boolean isCommonQuestion;
}
