/*
 * Builds and fills one participant's page of a ticket booking question form, and can mark fields
 * that still need answers. The create factory packs the form, the ticket type and any earlier
 * answer sheet into the arguments as JSON. onCreate decodes them, and onCreateView appends views
 * to lnlContainer in a fixed order: participant header, copy row, basic contact fields, then one
 * block per custom question. Every input view is recorded in formQuestionViewModel, exposed
 * through getFormQuestionViewModel, and the cached answer sheet is then written back into those
 * views. When isValid is set, onViewStateRestored flags empty or malformed basic fields and
 * unanswered required questions.
 */
package zalvotia.event.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.QuestionFormActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.BasicFormQuestion;
import zalvotia.event.user.model.FormAnswerChoiceComponents;
import zalvotia.event.user.model.FormAnswerChoices;
import zalvotia.event.user.model.FormAnswers;
import zalvotia.event.user.model.FormQuestion;
import zalvotia.event.user.model.FormQuestionOptions;
import zalvotia.event.user.model.QuestionForm;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelView.FormQuestionItemViewModel;
import zalvotia.event.user.modelView.FormQuestionViewModel;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * A single page of a paged participant form; click handlers cast the host activity to
 * QuestionFormActivity, so the fragment must live inside that activity.
 */
public class QuestionFormDetailsFragment extends BaseFragment {
    /**
     * Argument keys written by create and read back in getArgument with the same literal strings,
     * so a change here must be matched there.
     */
    public static final String ARG_PAGE = "page";
    public static final String ARG_QUESTION_FORM = "questionForm";
    public static final String ARG_TICKET_FORM_ANSWER_SHEET = "ticketFromAnswerSheet";
    public static final String ARG_TICKET_TYPE = "ticketType";
    public static final String ARG_TOTAL_PAGE = "totalPage";

    /**
     * Vertical container that every generated block is appended to, so blocks appear top to bottom
     * in the order onCreateView builds them.
     */
    private LinearLayout lnlContainer;
    /**
     * One-based participant number once getArgument has run; it sets the header text, decides
     * whether the copy row is shown and whether a gap is hidden.
     */
    private int page;
    /**
     * Number of participant pages; the header only opens the participant list when there is more
     * than one.
     */
    private int totalPage;
    private QuestionForm questionForm;
    private TicketTypeItemViewModel ticketTypeItemViewModel;
    /**
     * Holds a reference to every input view built here; lstFormQuestionItem gets one entry per
     * custom question of type 1, 3 or 4, in the order the form lists them, and is what cached
     * answers are matched against.
     */
    private FormQuestionViewModel formQuestionViewModel;
    /**
     * Earlier answers for this participant; when null, neither prefill method touches the views.
     */
    private TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet;

    /**
     * Set by the first block that hides its top gap on pages after the first, so only that one
     * block loses its gap and later blocks keep theirs.
     */
    private boolean isHideGap;
    /**
     * When true, prefill and onViewStateRestored show error and required markers; it comes from
     * the arguments and can be changed with setIsValid.
     */
    private boolean isValid;
    private TextView txtView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgument();
        // The holder and its empty list are created only when none exists, so the generate methods
        // can append to lstFormQuestionItem without a null check.
        if (formQuestionViewModel == null) {
            formQuestionViewModel = new FormQuestionViewModel();
            formQuestionViewModel.lstFormQuestionItem = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_questiondetail, container, false);
        lnlContainer = (LinearLayout) rootView.findViewById(R.id.lnlContainer);
        generateFormParticipant();
        generateCopyFormParticipant();
        generateBasicForm();
        generateFormQuestion();
        setupCachedBasicFrom();
        setupCachedFormQuestion();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        validDate();
        validateFormQuestion();
    }

    /**
     * Expects the arguments bundle written by create; the "isValid" key has no constant here, so
     * both places use the bare literal.
     */
    private void getArgument() {
        Bundle args = getArguments();
        // page argument is zero-based; displayed participant numbers start at 1
        page = args.getInt("page") + 1;
        totalPage = args.getInt("totalPage");
        isValid = args.getBoolean("isValid");
        String questionFormJson = args.getString("questionForm");
        String ticketTypeViewJson = args.getString("ticketType");
        String ticketBookingFormAnswerSheetJson = args.getString("ticketFromAnswerSheet");
        // Decoding the JSON produces new objects, so this page works on its own copies and does
        // not share instances with the caller.
        questionForm = GeneralMethods.getGson().fromJson(questionFormJson, QuestionForm.class);
        ticketTypeItemViewModel = GeneralMethods.getGson().fromJson(ticketTypeViewJson, TicketTypeItemViewModel.class);
        ticketBookingFormAnswerSheet = GeneralMethods.getGson().fromJson(ticketBookingFormAnswerSheetJson, TicketBookingFormAnswerSheet.class);
    }

    /**
     * Returns the live holder, so a caller reads current text and check states straight from the
     * views this fragment built.
     */
    public FormQuestionViewModel getFormQuestionViewModel() {
        return formQuestionViewModel;
    }

    public TicketTypeItemViewModel getTicketTypeItemViewModel() {
        return ticketTypeItemViewModel;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Only changes the flag; it takes effect at the next prefill through copyFormAnswerSheet or
     * the next onViewStateRestored.
     */
    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * Everything goes into the bundle as plain values or JSON strings so the framework can rebuild
     * the fragment from its arguments alone. pageNumber is zero-based: passing 0 shows
     * "Participant 1" and omits the copy row, while passing 2 shows "Participant 3".
     */
    public static QuestionFormDetailsFragment create(int pageNumber, int totalPage, TicketTypeItemViewModel ticketTypeItemViewModel,
                                                     QuestionForm questionForm, TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet, boolean isValid) {
        QuestionFormDetailsFragment fragment = new QuestionFormDetailsFragment();
        String questionFormJson = GeneralMethods.getGson().toJson(questionForm);
        String ticketTypeViewModelJson = GeneralMethods.getGson().toJson(ticketTypeItemViewModel);
        String ticketBookingFormAnswerSheetJson = GeneralMethods.getGson().toJson(ticketBookingFormAnswerSheet);
        Bundle args = new Bundle();
        args.putInt(QuestionFormDetailsFragment.ARG_PAGE, pageNumber);
        args.putString(QuestionFormDetailsFragment.ARG_QUESTION_FORM, questionFormJson);
        args.putString(QuestionFormDetailsFragment.ARG_TICKET_TYPE, ticketTypeViewModelJson);
        args.putString(QuestionFormDetailsFragment.ARG_TICKET_FORM_ANSWER_SHEET, ticketBookingFormAnswerSheetJson);
        args.putInt(QuestionFormDetailsFragment.ARG_TOTAL_PAGE, totalPage);
        args.putBoolean("isValid", isValid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Header row showing the participant label and ticket type name; ticketTypeItemViewModel and
     * its ticket type must be non-null or this throws.
     */
    private void generateFormParticipant() {
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied; addView then gives it default parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_form_participant, null);
        TextView_Roboto_Regular_TK txtParticipant = (TextView_Roboto_Regular_TK) view.findViewById(R.id.txtParticipant);
        TextView_Roboto_Medium_TK txtTicketType = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtTicketType);
        txtParticipant.setText(getString(R.string.Participant) + " " + page);
        txtTicketType.setText(ticketTypeItemViewModel.getTicketType().getName());
        lnlContainer.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a single participant there is no list to switch to, so the tap does
                // nothing.
                if (totalPage > 1)
                ((QuestionFormActivity) getActivity()).showListParticipant();
            }
        });
    }

    /**
     * Row that asks the activity to copy the first participant's answers into this page, passing
     * the one-based page number.
     */
    private void generateCopyFormParticipant() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_copy_form, null);
        LinearLayout lnlCopyForm = (LinearLayout) view.findViewById(R.id.lnlCopy);
        // The first page is the copy source, so the row is only added for later pages; its
        // listener is still attached but unreachable on page 1.
        if (page != 1)
            lnlContainer.addView(view);
        lnlCopyForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QuestionFormActivity) getActivity()).copyFromFirstForm(page);
            }
        });
    }

    /**
     * Builds the seven contact fields and stores each EditText and TextInputLayout in the holder
     * before the null check below. Those references therefore exist even when the form has no
     * basic section, and setupCachedBasicFrom and validDate can dereference them either way.
     */
    private void generateBasicForm() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.layout_basic_form, null);
        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);
        EditText edtFirstName = (EditText) view.findViewById(R.id.input_firstName);
        EditText edtLastName = (EditText) view.findViewById(R.id.input_lastName);
        EditText edtEmail = (EditText) view.findViewById(R.id.input_email);
        EditText edtPhone = (EditText) view.findViewById(R.id.input_phone);
        EditText edtWebsite = (EditText) view.findViewById(R.id.input_website);
        EditText edtOccupation = (EditText) view.findViewById(R.id.input_occupation);
        EditText edtCompany = (EditText) view.findViewById(R.id.input_company);
        TextInputLayout inputLayoutFirstName = (TextInputLayout) view.findViewById(R.id.input_layout_firstName);
        TextInputLayout inputLayoutLastName = (TextInputLayout) view.findViewById(R.id.input_layout_lastName);
        TextInputLayout inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.input_layout_email);
        TextInputLayout inputLayoutPhone = (TextInputLayout) view.findViewById(R.id.input_layout_phone);
        TextInputLayout inputLayoutWebsite = (TextInputLayout) view.findViewById(R.id.input_layout_website);
        TextInputLayout inputLayoutOccupation = (TextInputLayout) view.findViewById(R.id.input_layout_occupation);
        TextInputLayout inputLayoutCompany = (TextInputLayout) view.findViewById(R.id.input_layout_company);
        formQuestionViewModel.edtFirstName = edtFirstName;
        formQuestionViewModel.edtLastName = edtLastName;
        formQuestionViewModel.edtEmail = edtEmail;
        formQuestionViewModel.edtPhone = edtPhone;
        formQuestionViewModel.edtWebsite = edtWebsite;
        formQuestionViewModel.edtOccupation = edtOccupation;
        formQuestionViewModel.edtCompany = edtCompany;
        formQuestionViewModel.inputLayoutFirstName = inputLayoutFirstName;
        formQuestionViewModel.inputLayoutLastName = inputLayoutLastName;
        formQuestionViewModel.inputLayoutWebsite = inputLayoutWebsite;
        formQuestionViewModel.inputLayoutPhone = inputLayoutPhone;
        formQuestionViewModel.inputLayoutCompany = inputLayoutCompany;
        formQuestionViewModel.inputLayoutOccupation = inputLayoutOccupation;

        formQuestionViewModel.inputLayoutEmail = inputLayoutEmail;
        // Without a basic section the block is never added to the screen, but its views still hold
        // any cached text written later.
        if (questionForm.getBasicFormQuestion() != null) {
            BasicFormQuestion basicFormQuestion = questionForm.getBasicFormQuestion();
            boolean isExist = false;
            // isExist is true when at least one of the six groups is enabled; if all are disabled
            // the whole block is left out. For example, only email enabled still adds the block
            // with every other field hidden.
            if (basicFormQuestion.isNameEnabled() || basicFormQuestion.isEmailEnabled() || basicFormQuestion.isPhoneEnabled() || basicFormQuestion.isWebsiteEnabled()
                    || basicFormQuestion.isCompanyEnabled() || basicFormQuestion.isJobTitleEnabled()) {
                isExist = true;
            }

            //--------Name---------
            if (!basicFormQuestion.isNameEnabled()) {
                inputLayoutLastName.setVisibility(View.GONE);
                inputLayoutFirstName.setVisibility(View.GONE);
            }
            // The required marker is set independently of visibility, so a field can be required
            // yet hidden when its group is disabled.
            if (basicFormQuestion.isNameRequired()) {
                inputLayoutFirstName.setHint(getString(R.string.firstname) + " *");
                inputLayoutLastName.setHint(getString(R.string.lastname) + " *");
            }

            //--------Email----------
            if (!basicFormQuestion.isEmailEnabled()) {
                inputLayoutEmail.setVisibility(View.GONE);
            }
            if (basicFormQuestion.isEmailRequired()) {
                inputLayoutEmail.setHint(getString(R.string.email) + " *");
            }

            //--------Phone------------
            if (!basicFormQuestion.isPhoneEnabled()) {
                inputLayoutPhone.setVisibility(View.GONE);
            }
            if (basicFormQuestion.isPhoneRequired()) {
                inputLayoutPhone.setHint(getString(R.string.Phone) + " *");
            }

            //-------Website-------------
            if (!basicFormQuestion.isWebsiteEnabled()) {
                inputLayoutWebsite.setVisibility(View.GONE);
            }
            if (basicFormQuestion.isWebsiteRequired()) {
                inputLayoutWebsite.setHint(getString(R.string.Website) + " *");
            }


            //-------Job Title-------------
            if (!basicFormQuestion.isJobTitleEnabled()) {
                inputLayoutOccupation.setVisibility(View.GONE);
            }
            if (basicFormQuestion.isJobTitleRequired()) {
                inputLayoutOccupation.setHint(getString(R.string.Occupation) + " *");
            }

            //-------Company-------------
            if (!basicFormQuestion.isCompanyEnabled()) {
                inputLayoutCompany.setVisibility(View.GONE);
            }
            if (basicFormQuestion.isCompanyRequired()) {
                inputLayoutCompany.setHint(getString(R.string.Company) + " *");
            }

            // The gap is only hidden when the block is actually added, so a missing basic section
            // leaves the gap hiding to the first custom question.
            if (isExist) {
                if (page > 1 && !isHideGap) {
                    isHideGap = true;
                    lnlGap.setVisibility(View.GONE);
                }
                lnlContainer.addView(view);
            }


        }
    }

    /**
     * Single-choice question: one radio button per option, each in its own inflated row rather
     * than a shared group, so exclusivity is enforced by hand in the click listeners.
     */
    private void generateSingleAnswer(final FormQuestion formQuestion) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.layout_question, null);
        TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        TextView_Roboto_Regular_TK txtRequired = (TextView_Roboto_Regular_TK) view.findViewById(R.id.txtRequired);
        LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);
        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        // On pages after the first, the first block to get here hides its top gap and sets
        // isHideGap so later blocks keep theirs.
        if (page > 1 && !isHideGap) {
            isHideGap = true;
            lnlGap.setVisibility(View.GONE);
        }
        if (formQuestion.isAnswerRequired()) {
            // The span covers only the appended " *". For the question "Size", length 4, the text
            // is "Size *" and the red span runs from 4 to 6, over the space and asterisk.
            Spannable wordtoSpan = new SpannableString(formQuestion.getQuestion() + " *");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), formQuestion.getQuestion().length(), formQuestion.getQuestion().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtQuestion.setText(wordtoSpan);
        } else {
            txtQuestion.setText(formQuestion.getQuestion());
        }

        FormQuestionItemViewModel formQuestionItem = new FormQuestionItemViewModel();
        formQuestionItem.questionId = formQuestion.getId();
        formQuestionItem.type = formQuestion.getType();
        formQuestionItem.answerRequired = formQuestion.isAnswerRequired();
        formQuestionItem.lstRadioButton = new ArrayList<>();
        // txtRequired is kept so a missing required answer can be shown later by prefill or
        // validation.
        formQuestionItem.txtRequired = txtRequired;
        // Shared by every listener in this question, so each click can reach all of its sibling
        // buttons.
        final List<RadioButton> radioButtons = new ArrayList<>();

        for (int i = 0; i < formQuestion.getFormQuestionOptions().size(); i++) {
            View viewOption = mInflater.inflate(R.layout.layout_radiobutton, null);
            TextView_Roboto_Regular_TK txtOption = (TextView_Roboto_Regular_TK) viewOption.findViewById(R.id.txtOption);
            txtOption.setText(((FormQuestionOptions) formQuestion.getFormQuestionOptions().get(i)).getOptionText());
            final RadioButton radiobutton = (RadioButton) viewOption.findViewById(R.id.radiobutton);
            radioButtons.add(radiobutton);
            // Each button's id is set to its option id; setupCachedFormQuestion finds the button
            // to check by comparing getId with the stored option id.
            radiobutton.setId(((FormQuestionOptions) formQuestion.getFormQuestionOptions().get(i)).getId());
            viewOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every button before checking the tapped one leaves exactly one
                    // checked after any tap. The same handler is on the row and on the button, so
                    // tapping either selects it.
                    for (RadioButton button : radioButtons) {
                        button.setChecked(false);
                    }
                    radiobutton.setChecked(true);
                }
            });
            radiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (RadioButton button : radioButtons) {
                        button.setChecked(false);
                    }
                    radiobutton.setChecked(true);
                }
            });
            lnlContainerQuestion.addView(viewOption);
        }
        formQuestionItem.lstRadioButton.addAll(radioButtons);
        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);
        lnlContainer.addView(view);
    }

    /**
     * Multiple-choice question: one independent checkbox per option, with no limit on how many can
     * be checked.
     */
    private void generateMultipleAnswer(final FormQuestion formQuestion) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.layout_question, null);
        TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        TextView_Roboto_Regular_TK txtRequired = (TextView_Roboto_Regular_TK) view.findViewById(R.id.txtRequired);
        LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);
        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        if (page > 1 && !isHideGap) {
            isHideGap = true;
            lnlGap.setVisibility(View.GONE);
        }
        if (formQuestion.isAnswerRequired()) {
            Spannable wordtoSpan = new SpannableString(formQuestion.getQuestion() + " *");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), formQuestion.getQuestion().length(), formQuestion.getQuestion().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtQuestion.setText(wordtoSpan);
        } else {
            txtQuestion.setText(formQuestion.getQuestion());
        }

        FormQuestionItemViewModel formQuestionItem = new FormQuestionItemViewModel();
        formQuestionItem.questionId = formQuestion.getId();
        formQuestionItem.type = formQuestion.getType();
        formQuestionItem.answerRequired = formQuestion.isAnswerRequired();
        formQuestionItem.lstCheckBox = new ArrayList<>();
        formQuestionItem.txtRequired = txtRequired;

        for (int i = 0; i < formQuestion.getFormQuestionOptions().size(); i++) {
            View viewOption = mInflater.inflate(R.layout.layout_checkbox, null);
            TextView_Roboto_Regular_TK txtOption = (TextView_Roboto_Regular_TK) viewOption.findViewById(R.id.txtOption);
            txtOption.setText(((FormQuestionOptions) formQuestion.getFormQuestionOptions().get(i)).getOptionText());
            final CheckBox checkBox = (CheckBox) viewOption.findViewById(R.id.checkbox);
            // The option id becomes the checkbox id, which is how cached choices are matched back
            // to boxes.
            checkBox.setId(((FormQuestionOptions) formQuestion.getFormQuestionOptions().get(i)).getId());
            formQuestionItem.lstCheckBox.add(checkBox);
            viewOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row flips the box; a tap on the box itself toggles it through
                    // the checkbox's own click handling.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            lnlContainerQuestion.addView(viewOption);
        }
        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);
        lnlContainer.addView(view);
    }

    /**
     * Free-text question: a single text input. No txtRequired is stored for it, so validation
     * reports a missing answer through inputLayoutAnswer instead.
     */
    private void generateAnswer(final FormQuestion formQuestion) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.layout_question, null);
        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        if (page > 1 && !isHideGap) {
            isHideGap = true;
            lnlGap.setVisibility(View.GONE);
        }

        FormQuestionItemViewModel formQuestionItem = new FormQuestionItemViewModel();
        formQuestionItem.questionId = formQuestion.getId();
        formQuestionItem.type = formQuestion.getType();
        formQuestionItem.answerRequired = formQuestion.isAnswerRequired();

        final TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);
        if (formQuestion.isAnswerRequired()) {
            Spannable wordtoSpan = new SpannableString(formQuestion.getQuestion() + " *");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), formQuestion.getQuestion().length(), formQuestion.getQuestion().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtQuestion.setText(wordtoSpan);
        } else {
            txtQuestion.setText(formQuestion.getQuestion());
        }

        // The answer row goes inside the question block, and its EditText and TextInputLayout are
        // stored for prefill and validation.
        View viewOption = mInflater.inflate(R.layout.layout_answer, null);
        lnlContainerQuestion.addView(viewOption);
        TextInputLayout txtInputLayout = (TextInputLayout) viewOption.findViewById(R.id.input_layout_answer);
        final EditText edtAnswer = (EditText) viewOption.findViewById(R.id.input_answer);
        formQuestionItem.answer = edtAnswer;
        formQuestionItem.inputLayoutAnswer = txtInputLayout;
        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);
        lnlContainer.addView(view);
    }

    /**
     * Questions of any other type produce no view and no holder entry, so cached answers for them
     * are ignored.
     */
    private void generateFormQuestion() {
        // question types: 3 = single choice, 4 = multiple choice, 1 = free text
        for (FormQuestion formQuestion : questionForm.getTicketFormQuestions()) {
            if (formQuestion.getType() == 3) {
                generateSingleAnswer(formQuestion);
            } else if (formQuestion.getType() == 4) {
                generateMultipleAnswer(formQuestion);
            } else if (formQuestion.getType() == 1) {
                generateAnswer(formQuestion);
            }
        }

    }

    /**
     * Replaces the cached sheet and re-runs both prefill steps on the existing views without
     * rebuilding them; it must only be called after onCreateView, because the prefill writes into
     * views it created.
     */
    public void copyFormAnswerSheet(TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet) {
        this.ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheet;
        setupCachedBasicFrom();
        setupCachedFormQuestion();
    }

    /**
     * Writes all seven values, including fields hidden because their group is disabled.
     */
    private void setupCachedBasicFrom() {
        if (ticketBookingFormAnswerSheet != null) {
            formQuestionViewModel.edtFirstName.setText(ticketBookingFormAnswerSheet.getFirstName());
            formQuestionViewModel.edtLastName.setText(ticketBookingFormAnswerSheet.getLastName());
            formQuestionViewModel.edtEmail.setText(ticketBookingFormAnswerSheet.getEmail());
            formQuestionViewModel.edtPhone.setText(ticketBookingFormAnswerSheet.getPhoneNumber());
            formQuestionViewModel.edtWebsite.setText(ticketBookingFormAnswerSheet.getWebsite());
            formQuestionViewModel.edtOccupation.setText(ticketBookingFormAnswerSheet.getJobTitle());
            formQuestionViewModel.edtCompany.setText(ticketBookingFormAnswerSheet.getCompany());
        }
    }

    /**
     * For each cached answer, scans the holder for the item with the same question id; answers
     * with no matching item are skipped, and questions without a cached answer are left as they
     * are.
     */
    private void setupCachedFormQuestion() {
        if (ticketBookingFormAnswerSheet != null) {
            for (FormAnswers formAnswers : ticketBookingFormAnswerSheet.getFormAnswers()) {
                for (FormQuestionItemViewModel formQuestionItemViewModel : formQuestionViewModel.lstFormQuestionItem) {
                    if (formQuestionItemViewModel.questionId == formAnswers.getFormQuestionId()) {
                        // Checkboxes are all cleared first so the result matches the sheet
                        // exactly, then every box whose id equals a stored option id is checked.
                        if (formQuestionItemViewModel.type == 4) {
                            boolean isAnswer = false;
                            for (CheckBox box : formQuestionItemViewModel.lstCheckBox) {
                                box.setChecked(false);
                            }
                            for (FormAnswerChoices formAnswerChoices : formAnswers.getFormAnswerChoices()) {
                                for (FormAnswerChoiceComponents formAnswerChoiceComponents : formAnswerChoices.getFormAnswerChoiceComponents()) {
                                    for (CheckBox checkBox : formQuestionItemViewModel.lstCheckBox) {
                                        if (checkBox.getId() == formAnswerChoiceComponents.getFormQuestionOptionId()) {
                                            checkBox.setChecked(true);
                                            isAnswer = true;
                                        }
                                    }
                                }
                            }
                            // Only ever shows the required marker; nothing in this method hides it
                            // again.
                            if (isValid && formQuestionItemViewModel.answerRequired && !isAnswer) {
                                formQuestionItemViewModel.txtRequired.setVisibility(View.VISIBLE);
                            }

                        } else if (formQuestionItemViewModel.type == 3) {
                            boolean isAnswer = false;
                            // Each stored component checks its matching radio and unchecks the
                            // rest, so with two components pointing at options A and then B, B
                            // ends checked and A unchecked, while isAnswer stays true.
                            for (FormAnswerChoices formAnswerChoices : formAnswers.getFormAnswerChoices()) {
                                for (FormAnswerChoiceComponents formAnswerChoiceComponents : formAnswerChoices.getFormAnswerChoiceComponents()) {
                                    for (RadioButton radioButton : formQuestionItemViewModel.lstRadioButton) {
                                        if (radioButton.getId() == formAnswerChoiceComponents.getFormQuestionOptionId()) {
                                            radioButton.setChecked(true);
                                            isAnswer = true;
                                        } else {
                                            radioButton.setChecked(false);
                                        }
                                    }
                                }
                            }
                            if (isValid && formQuestionItemViewModel.answerRequired && !isAnswer) {
                                formQuestionItemViewModel.txtRequired.setVisibility(View.VISIBLE);
                            }
                        } else if (formQuestionItemViewModel.type == 1) {
                            // Each component overwrites the text, so when several are stored the
                            // last one is what the field shows.
                            for (FormAnswerChoices formAnswerChoices : formAnswers.getFormAnswerChoices()) {
                                for (FormAnswerChoiceComponents formAnswerChoiceComponents : formAnswerChoices.getFormAnswerChoiceComponents()) {
                                    formQuestionItemViewModel.answer.setText(formAnswerChoiceComponents.getAnswer());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the basic fields only when isValid is set. Email and phone are checked for format
     * when they hold non-blank text and for emptiness otherwise; company is not checked here.
     */
    private void validDate() {
        if (isValid && formQuestionViewModel != null) {
            //Check validate basic form fields
            validateStringEmptyCommon(formQuestionViewModel.edtFirstName, formQuestionViewModel.inputLayoutFirstName);
            validateStringEmptyCommon(formQuestionViewModel.edtLastName, formQuestionViewModel.inputLayoutLastName);
            // Trimming means text made only of spaces counts as empty and goes to the empty check.
            if (formQuestionViewModel.edtEmail.getText().toString().trim().length() > 0) {
                validateEmail(formQuestionViewModel.edtEmail, formQuestionViewModel.inputLayoutEmail);
            } else {
                validateStringEmptyCommon(formQuestionViewModel.edtEmail, formQuestionViewModel.inputLayoutEmail);
            }
            if (formQuestionViewModel.edtPhone.getText().toString().trim().length() > 0) {
                validatePhone(formQuestionViewModel.edtPhone, formQuestionViewModel.inputLayoutPhone);
            } else {
                validateStringEmptyCommon(formQuestionViewModel.edtPhone, formQuestionViewModel.inputLayoutPhone);
            }
            validateStringEmptyCommon(formQuestionViewModel.edtOccupation, formQuestionViewModel.inputLayoutOccupation);
            validateStringEmptyCommon(formQuestionViewModel.edtWebsite, formQuestionViewModel.inputLayoutWebsite);
            // Text watchers from BaseFragment are attached so each field's error can update as the
            // user types after the first pass.
            formQuestionViewModel.edtFirstName.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtFirstName, formQuestionViewModel.inputLayoutFirstName));
            formQuestionViewModel.edtLastName.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtLastName, formQuestionViewModel.inputLayoutLastName));
            formQuestionViewModel.edtEmail.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtEmail, formQuestionViewModel.inputLayoutEmail));
            formQuestionViewModel.edtPhone.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtPhone, formQuestionViewModel.inputLayoutPhone));
            formQuestionViewModel.edtOccupation.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtOccupation, formQuestionViewModel.inputLayoutOccupation));
            formQuestionViewModel.edtWebsite.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionViewModel.edtWebsite, formQuestionViewModel.inputLayoutWebsite));
        }
    }

    /**
     * When isValid is set, marks each unanswered required question: choice questions by showing
     * txtRequired, text questions through the BaseFragment empty check plus a watcher.
     */
    private void validateFormQuestion() {
        if (isValid && formQuestionViewModel != null) {
            //Check validate form question case
            for (FormQuestionItemViewModel formQuestionItemViewModel : formQuestionViewModel.lstFormQuestionItem) {
                // For example, a required multiple-choice question with no box checked gets its
                // marker shown; a single checked box is enough to leave it untouched.
                if (formQuestionItemViewModel.type == 4) {
                    boolean isAnswer = false;
                    for (CheckBox checkBox : formQuestionItemViewModel.lstCheckBox) {
                        if (checkBox.isChecked()) {
                            isAnswer = true;
                        }
                    }
                    if (isValid && formQuestionItemViewModel.answerRequired && !isAnswer) {
                        formQuestionItemViewModel.txtRequired.setVisibility(View.VISIBLE);
                    }

                } else if (formQuestionItemViewModel.type == 3) {
                    boolean isAnswer = false;
                    for (RadioButton radioButton : formQuestionItemViewModel.lstRadioButton) {
                        if (radioButton.isChecked()) {
                            isAnswer = true;
                        }
                    }
                    if (isValid && formQuestionItemViewModel.answerRequired && !isAnswer) {
                        formQuestionItemViewModel.txtRequired.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Optional text questions and any other type get no check and no watcher.
                    if (formQuestionItemViewModel.type == 1 && formQuestionItemViewModel.answerRequired && isValid) {
                        validateStringEmptyCommon(formQuestionItemViewModel.answer, formQuestionItemViewModel.inputLayoutAnswer);
                        formQuestionItemViewModel.answer.addTextChangedListener(new BaseFragment.MyTextWatcher(formQuestionItemViewModel.answer, formQuestionItemViewModel.inputLayoutAnswer));
                    }
                }
            }
        }
    }


}
