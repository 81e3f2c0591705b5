/*
 * Builds a form of order-wide questions from a QuestionForm passed as JSON, restores earlier
 * answers from OrderManager's cache, and turns the user's input back into a
 * TicketBookingFormAnswerSheet. onCreate reads the intent, builds the views, loads the cached
 * sheet for the showing, inflates one block per question, and then ticks or fills the restored
 * answers. Each generated block records its widgets in a FormQuestionItemViewModel inside
 * formQuestionViewModel, and parseQuestion reads that list both to save the cache on pause and to
 * validate before moving on. The Next button opens the per-ticket question screen when the form
 * has ticket questions, and the buyer info screen otherwise.
 */
package zalvotia.event.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.BasicFormAnswer;
import zalvotia.event.user.model.BasicFormQuestion;
import zalvotia.event.user.model.FormAnswerChoiceComponents;
import zalvotia.event.user.model.FormAnswerChoices;
import zalvotia.event.user.model.FormAnswers;
import zalvotia.event.user.model.FormQuestion;
import zalvotia.event.user.model.QuestionForm;
import zalvotia.event.user.model.TicketAnswerSheetResponse;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelView.FormQuestionItemViewModel;
import zalvotia.event.user.modelView.FormQuestionViewModel;
import zalvotia.event.user.modelView.ParticipantViewModel;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.OrderManager;

/**
 * Handles clicks for both the help area and the Next button through one onClick switch on the view
 * id.
 */
public class CommonQuestionActivity extends BaseBookingActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private LinearLayout lnlContainer;
    private Button btnNext;
    private RelativeLayout rvlHelp;
    /**
     * Roboto Medium loaded from assets in initialView and applied to the Next button.
     */
    Typeface tf;
    private List<ParticipantViewModel> lstParticipantViewModel;
    /**
     * Id of the showing being booked; it keys the cached answer sheet in OrderManager and is
     * passed on to the next screen.
     */
    private int showingId;
    private QuestionForm questionForm;
    private boolean isCheck;
    /**
     * Holds one item per generated question, in the order of getOrderCommonFormQuestions, and is
     * the only link between the built views and parseQuestion.
     */
    private FormQuestionViewModel formQuestionViewModel;
    /**
     * Answer sheet for the whole order, loaded from the cache in onCreate and replaced by the
     * freshly parsed sheet on pause and on Next.
     */
    private TicketBookingFormAnswerSheet  commonAnswerSheet;
    private String currency;
    private float totalPrice;
    private String timeShowing;
    private String eventTitle, eventAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below depend on their order: loadCachedData needs showingId from
        // initialIntent, and setupCachedFormQuestion can only match answers after
        // generateFormQuestion has filled lstFormQuestionItem and set each option button's id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonquestion);

        initialIntent();
        initialView();
        setupData();
        loadCachedData();
        generateFormQuestion();
        setupCachedFormQuestion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves whatever is on screen, valid or not, so that leaving and coming back to this
        // screen restores the partial answers.
        saveCachedData();
    }

    private void initialView(){

        lnlContainer = (LinearLayout) findViewById(R.id.lnlContainer);
        rvlHelp = (RelativeLayout) findViewById(R.id.rvlHelp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The action bar and its up arrow are set only when the layout has a toolbar; the up arrow
        // is handled in onOptionsItemSelected.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        rvlHelp.setOnClickListener(this);
        tf = Typeface.createFromAsset(this.getAssets(), "Roboto-Medium.ttf");
        btnNext.setTypeface(tf);

    }

    private void setupData(){
        // The item list must exist before any generate method runs, because each of them appends
        // to it.
        formQuestionViewModel = new FormQuestionViewModel();
        formQuestionViewModel.lstFormQuestionItem = new ArrayList<>();
    }

    private void initialIntent() {
        // getExtras is used without a null check, so the caller must always pass extras; the keys
        // read here are the same ones buttonNext writes for the next screen.
        showingId = getIntent().getExtras().getInt("currentShowingId");
        String questionFormJson = getIntent().getExtras().getString("QUESTION_FORM_JSON");
        // The question form comes as a JSON string and is parsed with the shared Gson instance
        // from GeneralMethods.
        questionForm = GeneralMethods.getGson().fromJson(questionFormJson, QuestionForm.class);
        currency = getIntent().getExtras().getString("currency");
        totalPrice = getIntent().getExtras().getFloat("totalPrice");
        timeShowing = getIntent().getExtras().getString("eventTime");
        eventTitle = getIntent().getExtras().getString("eventTitle");
        eventAddress = getIntent().getExtras().getString("eventAddress");
    }

    private void loadCachedData() {
        // May return null when nothing was saved for this showing; setupCachedFormQuestion checks
        // for that.
        commonAnswerSheet = OrderManager.getCommonTicketBookingFormAnswerSheet(CommonQuestionActivity.this, showingId);
    }

    /**
     * Returns at once when there is no cached sheet or it has no answers, which leaves the freshly
     * built form blank.
     */
    private void setupCachedFormQuestion() {
        if (commonAnswerSheet == null || commonAnswerSheet.getFormAnswers() == null) {
            return;
        }
        for (FormAnswers formAnswers : commonAnswerSheet.getFormAnswers()) {
            for (FormQuestionItemViewModel formQuestionItem : formQuestionViewModel.lstFormQuestionItem) {
                // Matches each saved answer to the generated item with the same question id;
                // answers whose id has no item are skipped.
                if (formQuestionItem.questionId != formAnswers.getFormQuestionId()) {
                    continue;
                }
                for (FormAnswerChoices formAnswerChoices : formAnswers.getFormAnswerChoices()) {
                    for (FormAnswerChoiceComponents formAnswerChoiceComponents : formAnswerChoices.getFormAnswerChoiceComponents()) {
                        // For a free-text item the saved text is written into its EditText; if
                        // several components exist, the last one wins.
                        if (formQuestionItem.type == 1) {
                            formQuestionItem.answer.setText(formAnswerChoiceComponents.getAnswer());
                            continue;
                        }
                        // Type 3 items keep radio buttons and every other non-text item keeps
                        // checkboxes; an option is ticked when its view id equals the saved option
                        // id, which works because the generate methods set each button's id to its
                        // option id. For example, a saved option id 14 ticks the checkbox whose id
                        // was set to 14.
                        List<? extends CompoundButton> options = formQuestionItem.type == 3 ? formQuestionItem.lstRadioButton : formQuestionItem.lstCheckBox;
                        for (CompoundButton option : options) {
                            if (option.getId() == formAnswerChoiceComponents.getFormQuestionOptionId()) {
                                option.setChecked(true);
                            }
                        }
                    }
                }
            }
        }
    }

    private void saveCachedData() {

        // parseQuestion also runs its validation here, so pausing can show required-answer markers
        // on unanswered choice questions.
        TicketAnswerSheetResponse ticketAnswerSheetResponse = parseQuestion();

        commonAnswerSheet = ticketAnswerSheetResponse.getTicketBookingFormAnswerSheet();

        OrderManager.saveCommonTicketBookingFormAnswerSheet(CommonQuestionActivity.this,
                showingId, commonAnswerSheet);
    }

    /**
     * Builds the block for a single-choice question: a question title, one inflated row per
     * option, and an item that keeps the row radio buttons and the required-answer label.
     */
    private void generateSingleAnswer(final FormQuestion formQuestion) {

        LayoutInflater mInflater = LayoutInflater.from(this);
        final View view = mInflater.inflate(R.layout.layout_question, null);

        TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        final TextView_Roboto_Regular_TK txtRequired = (TextView_Roboto_Regular_TK) view.findViewById(R.id.txtRequired);
        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        // The gap view is hidden when the order form has exactly one common question; the same
        // check appears in all three generate methods.
        if (questionForm.getOrderCommonFormQuestions().size() == 1) {
            lnlGap.setVisibility(View.GONE);
        }

        final LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);

        if (formQuestion.isAnswerRequired()) {
            // A required question gets " *" appended, and the span colours just those two
            // characters red. For "Age" the text becomes "Age *", and the span runs from index 3
            // to 5.
            Spannable wordtoSpan = new SpannableString(formQuestion.getQuestion() + " *");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), formQuestion.getQuestion().length(), formQuestion.getQuestion().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtQuestion.setText(wordtoSpan);

        } else {
            txtQuestion.setText(formQuestion.getQuestion());
        }

        final FormQuestionItemViewModel formQuestionItem = new FormQuestionItemViewModel();
        formQuestionItem.questionId = formQuestion.getId();
        formQuestionItem.type = formQuestion.getType();
        formQuestionItem.answerRequired = formQuestion.isAnswerRequired();
        formQuestionItem.lstRadioButton = new ArrayList<>();
        formQuestionItem.txtRequired = txtRequired;

        // Collects this question's buttons so that the click listeners below can clear every one
        // of them before checking the clicked one, giving single selection across the separately
        // inflated rows.
        final List<RadioButton> radioButtons = new ArrayList<>();

        for (int i = 0; i < formQuestion.getFormQuestionOptions().size(); i++) {

            final View viewOption = mInflater.inflate(R.layout.layout_radiobutton, null);

            TextView_Roboto_Regular_TK txtOption = (TextView_Roboto_Regular_TK) viewOption.findViewById(R.id.txtOption);
            txtOption.setText(formQuestion.getFormQuestionOptions().get(i).getOptionText());


            final RadioButton radiobutton = (RadioButton) viewOption.findViewById(R.id.radiobutton);
            radioButtons.add(radiobutton);

            // The button's view id is set to the option id, so parseQuestion can read the chosen
            // option straight from getId and the restore step can match on it.
            radiobutton.setId(formQuestion.getFormQuestionOptions().get(i).getId());

            // Tapping anywhere on the row and tapping the button itself do the same thing: uncheck
            // all options of this question, then check this one.
            viewOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(RadioButton button : radioButtons) {
                        button.setChecked(false);
                    }
                    radiobutton.setChecked(true);
                }
            });

            radiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(RadioButton button : radioButtons) {
                        button.setChecked(false);
                    }
                    radiobutton.setChecked(true);
                }
            });

            lnlContainerQuestion.addView(viewOption);
        }

        // The buttons are copied into the item only after the loop, once every option has been
        // created.
        formQuestionItem.lstRadioButton.addAll(radioButtons);
        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);

        lnlContainer.addView(view);
    }

    /**
     * Builds the block for a multiple-choice question in the same way as generateSingleAnswer, but
     * with one checkbox per option and no link between them.
     */
    private void generateMultipleAnswer(FormQuestion formQuestion) {

        LayoutInflater mInflater = LayoutInflater.from(this);
        final View view = mInflater.inflate(R.layout.layout_question, null);
        TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        final TextView_Roboto_Regular_TK txtRequired = (TextView_Roboto_Regular_TK) view.findViewById(R.id.txtRequired);
        LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);

        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        if (questionForm.getOrderCommonFormQuestions().size() == 1) {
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
            final View viewOption = mInflater.inflate(R.layout.layout_checkbox, null);
            TextView_Roboto_Regular_TK txtOption = (TextView_Roboto_Regular_TK) viewOption.findViewById(R.id.txtOption);
            txtOption.setText(formQuestion.getFormQuestionOptions().get(i).getOptionText());

            final CheckBox checkBox = (CheckBox) viewOption.findViewById(R.id.checkbox);

            // As with radio buttons, the option id becomes the checkbox's view id, and
            // parseQuestion and setupCachedFormQuestion rely on that.
            checkBox.setId(formQuestion.getFormQuestionOptions().get(i).getId());

            formQuestionItem.lstCheckBox.add(checkBox);

            // Only the row gets a listener, which flips the checkbox; a tap on the checkbox itself
            // toggles it by its own default behaviour.
            viewOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            lnlContainerQuestion.addView(viewOption);
        }

        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);
        lnlContainer.addView(view);
    }

    /**
     * Builds the block for a free-text question: the title plus one inflated answer field, whose
     * EditText and TextInputLayout are stored in the item for parsing and validation.
     */
    private void generateAnswer(FormQuestion formQuestion) {

        LayoutInflater mInflater = LayoutInflater.from(this);
        final View view = mInflater.inflate(R.layout.layout_question, null);

        LinearLayout lnlGap = (LinearLayout) view.findViewById(R.id.lnlGap);

        if (questionForm.getOrderCommonFormQuestions().size() == 1) {
            lnlGap.setVisibility(View.GONE);
        }

        // No txtRequired is stored for text items; their validation state goes through
        // setupStateEditText and the input layout instead.
        FormQuestionItemViewModel formQuestionItem = new FormQuestionItemViewModel();
        formQuestionItem.questionId = formQuestion.getId();
        formQuestionItem.type = formQuestion.getType();
        formQuestionItem.answerRequired = formQuestion.isAnswerRequired();

        TextView_Roboto_Medium_TK txtQuestion = (TextView_Roboto_Medium_TK) view.findViewById(R.id.txtQuestion);
        LinearLayout lnlContainerQuestion = (LinearLayout) view.findViewById(R.id.lnlContainer);

        if (formQuestion.isAnswerRequired()) {
            Spannable wordtoSpan = new SpannableString(formQuestion.getQuestion() + " *");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), formQuestion.getQuestion().length(), formQuestion.getQuestion().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtQuestion.setText(wordtoSpan);

        } else {
            txtQuestion.setText(formQuestion.getQuestion());
        }

        final View viewOption = mInflater.inflate(R.layout.layout_answer, null);
        lnlContainerQuestion.addView(viewOption);
        TextInputLayout txtInputLayout = (TextInputLayout)viewOption.findViewById(R.id.input_layout_answer);
        EditText edtAnswer = (EditText)viewOption.findViewById(R.id.input_answer);

        formQuestionItem.answer = edtAnswer;
        formQuestionItem.inputLayoutAnswer = txtInputLayout;

        formQuestionViewModel.lstFormQuestionItem.add(formQuestionItem);
        lnlContainer.addView(view);
    }

    private void generateFormQuestion() {

        // Question types: 3 = single selection, 4 = multiple selection, 1 = free-text answer
        for (FormQuestion formQuestion : questionForm.getOrderCommonFormQuestions()) {
            // Questions of any other type are skipped, so they get no view and no item, and
            // therefore no answer in the parsed sheet.
            if (formQuestion.getType() == 3) {
                generateSingleAnswer(formQuestion);
            } else if (formQuestion.getType() == 4) {
                generateMultipleAnswer(formQuestion);
            } else if (formQuestion.getType() == 1)  {
                generateAnswer(formQuestion);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eventdetail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc;

        // The toolbar's up arrow closes this screen and returns to the previous one; every other
        // item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            rc = true;
        } else {
            rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rvlHelp:
                showMessageTipPopup();
                break;
            case R.id.btnNext:
                buttonNext();
                break;
        }
    }

    /**
     * Parses the form, keeps the result as the current sheet, and moves on only when every check
     * passed; otherwise it shows the required-answer dialog.
     */
    private void buttonNext() {

        TicketAnswerSheetResponse ticketAnswerSheetResponse = parseQuestion();

        commonAnswerSheet = ticketAnswerSheetResponse.getTicketBookingFormAnswerSheet();

        if (ticketAnswerSheetResponse.isValid()) {
            Intent intent = new Intent(CommonQuestionActivity.this, TicketBuyerInfoActivity.class);
            // Starts out targeting the buyer info screen and switches to QuestionFormActivity only
            // when there are per-ticket questions, in which case the whole form is passed on again
            // as JSON.
            if (questionForm.getTicketFormQuestions() != null && questionForm.getTicketFormQuestions().size() > 0) {
                intent = new Intent(CommonQuestionActivity.this, QuestionFormActivity.class);
                intent.putExtra("QUESTION_FORM_JSON", GeneralMethods.getGson().toJson(questionForm));
            }
            intent.putExtra("currentShowingId", showingId);
            intent.putExtra("currency", currency);
            intent.putExtra("totalPrice", totalPrice);
            intent.putExtra("eventTime", timeShowing);
            intent.putExtra("eventTitle", eventTitle);
            intent.putExtra("eventAddress", eventAddress);
            startActivity(intent);
        } else {
            showErrorPopup();
        }
    }

    /**
     * Reads every field and generated question into a new answer sheet marked as common for the
     * order with no ticket type, and works out whether all required answers are present. The flag
     * starts true and, once false, stays false, yet each later field is still checked so that
     * every invalid field shows its state in one pass.
     */
    private TicketAnswerSheetResponse parseQuestion() {
        boolean isValid = true;
        TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet = new TicketBookingFormAnswerSheet();
        ticketBookingFormAnswerSheet.setIsCommonForOrder(true);
        ticketBookingFormAnswerSheet.setTicketTypeId(null);
        BasicFormQuestion basicFormQuestion = questionForm.getBasicFormQuestion();
        if (basicFormQuestion != null) {
            BasicFormAnswer basicFormAnswer = new BasicFormAnswer();

            // Each basic field is read only when the form enables it and its EditText exists on
            // formQuestionViewModel; the value goes into both the BasicFormAnswer and the sheet
            // itself.
            if (basicFormQuestion.isNameEnabled() && formQuestionViewModel.edtFirstName != null && formQuestionViewModel.edtLastName != null) {
                basicFormAnswer.setFirstName(formQuestionViewModel.edtFirstName.getText().toString());
                basicFormAnswer.setLastName(formQuestionViewModel.edtLastName.getText().toString());
                ticketBookingFormAnswerSheet.setFirstName(formQuestionViewModel.edtFirstName.getText().toString());
                ticketBookingFormAnswerSheet.setLastName(formQuestionViewModel.edtLastName.getText().toString());

                boolean isValidFirstname = setupStateEditText(formQuestionViewModel.edtFirstName, formQuestionViewModel.inputLayoutFirstName, basicFormQuestion.isNameRequired(), false, false);
                boolean isValidLastname = setupStateEditText(formQuestionViewModel.edtLastName, formQuestionViewModel.inputLayoutLastName, basicFormQuestion.isNameRequired(), false, false);

                // Both names are validated before either result is applied, so both fields show
                // their state even when the first one fails.
                if (isValid) {
                    isValid = isValidFirstname;
                }

                if (isValid) {
                    isValid = isValidLastname;
                }
            }

            if (basicFormQuestion.isEmailEnabled() && formQuestionViewModel.edtEmail != null) {
                basicFormAnswer.setEmail(formQuestionViewModel.edtEmail.getText().toString());
                ticketBookingFormAnswerSheet.setEmail(formQuestionViewModel.edtEmail.getText().toString());

                // The email field passes true as the last setupStateEditText argument, where every
                // other field passes false.
                boolean isValidEmail = setupStateEditText(formQuestionViewModel.edtEmail, formQuestionViewModel.inputLayoutEmail, basicFormQuestion.isEmailRequired(), false, true);

                if (isValid) {
                    isValid = isValidEmail;
                }
            }

            if (basicFormQuestion.isJobTitleEnabled() && formQuestionViewModel.edtOccupation != null) {
                basicFormAnswer.setJobTitle(formQuestionViewModel.edtOccupation.getText().toString());
                ticketBookingFormAnswerSheet.setJobTitle(formQuestionViewModel.edtOccupation.getText().toString());

                boolean isValidOccupation = setupStateEditText(formQuestionViewModel.edtOccupation, formQuestionViewModel.inputLayoutOccupation, basicFormQuestion.isJobTitleRequired(), false, false);

                if (isValid) {
                    isValid = isValidOccupation;
                }
            }

            if (basicFormQuestion.isPhoneEnabled() && formQuestionViewModel.edtPhone != null) {
                basicFormAnswer.setPhoneNumber(formQuestionViewModel.edtPhone.getText().toString());
                ticketBookingFormAnswerSheet.setPhoneNumber(formQuestionViewModel.edtPhone.getText().toString());

                // The phone field is the only call that passes true as the fourth argument.
                boolean isValidPhone = setupStateEditText(formQuestionViewModel.edtPhone, formQuestionViewModel.inputLayoutPhone, basicFormQuestion.isPhoneRequired(), true, false);

                if (isValid) {
                    isValid = isValidPhone;
                }
            }

            if (basicFormQuestion.isWebsiteEnabled() && formQuestionViewModel.edtWebsite != null) {
                basicFormAnswer.setWebsite(formQuestionViewModel.edtWebsite.getText().toString());
                ticketBookingFormAnswerSheet.setWebsite(formQuestionViewModel.edtWebsite.getText().toString());

                boolean isValidWebsite = setupStateEditText(formQuestionViewModel.edtWebsite, formQuestionViewModel.inputLayoutWebsite, basicFormQuestion.isWebsiteRequired(), false, false);

                if (isValid) {
                    isValid = isValidWebsite;
                }
            }

            if (basicFormQuestion.isCompanyEnabled() && formQuestionViewModel.edtCompany != null) {
                basicFormAnswer.setCompany(formQuestionViewModel.edtCompany.getText().toString());
                ticketBookingFormAnswerSheet.setCompany(formQuestionViewModel.edtCompany.getText().toString());

                boolean isValidCompany = setupStateEditText(formQuestionViewModel.edtCompany, formQuestionViewModel.inputLayoutCompany, basicFormQuestion.isCompanyRequired(), false, false);

                if (isValid) {
                    isValid = isValidCompany;
                }
            }
        }

        List<FormAnswers> formAnswers = new ArrayList<>();
        List<FormQuestionItemViewModel> lstFormQuestions = formQuestionViewModel.lstFormQuestionItem;

        if (lstFormQuestions != null) {

            for (FormQuestionItemViewModel formQuestion : lstFormQuestions) {

                FormAnswers formAnswer = new FormAnswers();
                formAnswer.setFormQuestionId(formQuestion.questionId);

                List<FormAnswerChoices> formAnswerChoices = new ArrayList<>();
                // For a single-choice question each checked button becomes its own
                // FormAnswerChoices holding one component with the option id; the click listeners
                // allow at most one checked button.
                if (formQuestion.type == 3) {

                    boolean isAnswer = false;

                    for (RadioButton radioButton : formQuestion.lstRadioButton) {

                        if (radioButton.isChecked()) {

                            FormAnswerChoices formAnswerChoice = new FormAnswerChoices();
                            FormAnswerChoiceComponents formAnswerChoiceComponent = new FormAnswerChoiceComponents();
                            formAnswerChoiceComponent.setFormQuestionOptionId(radioButton.getId());
                            // A new FormAnswerChoices may return null for its component list, so a
                            // list is created here when needed.
                            List<FormAnswerChoiceComponents> lstFormAnswerChoiceComponents = formAnswerChoice.getFormAnswerChoiceComponents();

                            if (lstFormAnswerChoiceComponents == null) {
                                lstFormAnswerChoiceComponents = new ArrayList<>();
                            }

                            lstFormAnswerChoiceComponents.add(formAnswerChoiceComponent);
                            formAnswerChoice.setFormAnswerChoiceComponents(lstFormAnswerChoiceComponents);
                            formAnswerChoices.add(formAnswerChoice);

                            isAnswer = true;
                        }
                    }

                    // An unanswered required question marks the whole form invalid and shows its
                    // required label.
                    if (formQuestion.answerRequired && !isAnswer) {
                        if (isValid) {
                            isValid = isAnswer;
                        }
                        formQuestion.txtRequired.setVisibility(View.VISIBLE);
                    }

                    // An unanswered question, required or not, adds no FormAnswers entry at all.
                    if (isAnswer) {
                        formAnswer.setFormAnswerChoices(formAnswerChoices);
                        formAnswers.add(formAnswer);
                    }

                } else if (formQuestion.type == 4) {

                    boolean isAnswer = false;

                    // Each ticked checkbox gives a separate FormAnswerChoices with one component.
                    // If options 11 and 14 are ticked, the answer holds two choices, one for 11
                    // and one for 14.
                    for (CheckBox checkbox : formQuestion.lstCheckBox) {

                        if (checkbox.isChecked()) {

                            FormAnswerChoices formAnswerChoice = new FormAnswerChoices();
                            FormAnswerChoiceComponents formAnswerChoiceComponent = new FormAnswerChoiceComponents();
                            formAnswerChoiceComponent.setFormQuestionOptionId(checkbox.getId());
                            List<FormAnswerChoiceComponents> lstFormAnswerChoiceComponents = formAnswerChoice.getFormAnswerChoiceComponents();

                            if (lstFormAnswerChoiceComponents == null) {
                                lstFormAnswerChoiceComponents = new ArrayList<>();
                            }

                            lstFormAnswerChoiceComponents.add(formAnswerChoiceComponent);
                            formAnswerChoice.setFormAnswerChoiceComponents(lstFormAnswerChoiceComponents);
                            formAnswerChoices.add(formAnswerChoice);

                            isAnswer = true;
                        }
                    }

                    if (formQuestion.answerRequired && !isAnswer) {
                        if (isValid) {
                            isValid = isAnswer;
                        }
                        formQuestion.txtRequired.setVisibility(View.VISIBLE);
                    }

                    if (isAnswer) {
                        formAnswer.setFormAnswerChoices(formAnswerChoices);
                        formAnswers.add(formAnswer);
                    }


                } else if (formQuestion.type == 1) {

                    // A text answer always has exactly one component with the typed text and a
                    // null option id, and it is added to the sheet even when empty.
                    FormAnswerChoices formAnswerChoice = new FormAnswerChoices();
                    FormAnswerChoiceComponents formAnswerChoiceComponent = new FormAnswerChoiceComponents();
                    formAnswerChoiceComponent.setAnswer(formQuestion.answer.getText().toString());
                    formAnswerChoiceComponent.setFormQuestionOptionId(null);

                    // Validation runs for every text question, so the field's state is updated
                    // whether or not it is required; only a required question's result can make
                    // the form invalid.
                    boolean isValidAnswer = setupStateEditText(formQuestion.answer, formQuestion.inputLayoutAnswer, formQuestion.answerRequired, false, false);

                    List<FormAnswerChoiceComponents> lstFormAnswerChoiceComponents = formAnswerChoice.getFormAnswerChoiceComponents();

                    if (lstFormAnswerChoiceComponents == null) {
                        lstFormAnswerChoiceComponents = new ArrayList<>();
                    }

                    lstFormAnswerChoiceComponents.add(formAnswerChoiceComponent);
                    formAnswerChoice.setFormAnswerChoiceComponents(lstFormAnswerChoiceComponents);
                    formAnswerChoices.add(formAnswerChoice);

                    if (formQuestion.answerRequired) {
                        if (isValid) {
                            isValid = isValidAnswer;
                        }
                    }

                    formAnswer.setFormAnswerChoices(formAnswerChoices);
                    formAnswers.add(formAnswer);
                }
            }
        }

        // The sheet keeps the answers in the order of the generated items, which follows the
        // question list order.
        ticketBookingFormAnswerSheet.setFormAnswers(formAnswers);

        TicketAnswerSheetResponse ticketAnswerSheetResponse = new TicketAnswerSheetResponse();
        // The same response serves both callers: buttonNext checks isValid, while saveCachedData
        // keeps the sheet whatever the result.
        ticketAnswerSheetResponse.setIsValid(isValid);
        ticketAnswerSheetResponse.setTicketBookingFormAnswerSheet(ticketBookingFormAnswerSheet);

        return ticketAnswerSheetResponse;
    }

    /**
     * Shows the required-answer message in a dialog with no title and a transparent window
     * background, which closes from its button, from a tap outside, or from back.
     */
    private void showErrorPopup() {

        final String message = this.getString(R.string.msg_error_required_answer);

        final Dialog dialog = new Dialog(CommonQuestionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_message);

        TextView_Roboto_Regular_TK txtMessage = (TextView_Roboto_Regular_TK) dialog.findViewById(R.id.txtMessage);

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtMessage.setText(message);

        dialog.show();
    }

}
