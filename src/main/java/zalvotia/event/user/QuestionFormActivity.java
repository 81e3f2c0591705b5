/*
 * Shows one pager page per participant for a showing and lets the user move between pages and copy
 * answers between them. onCreate parses the question form JSON from the intent and loads the
 * picked ticket types from OrderManager. It then builds the pager adapter and the pager.
 * showListParticipant and copyFromFirstForm both read the adapter, the ticket list and the pager,
 * so they depend on onCreate having run first. copyFromFirstForm reads the first page's views into
 * a TicketBookingFormAnswerSheet through getAnswerSheet and getChoiceComponent, then passes that
 * sheet to another page's fragment.
 */
package zalvotia.event.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.adapter.ParticipantAdapter;
import zalvotia.event.user.adapter.QuestionFormsViewPagerAdapter;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.fragment.QuestionFormDetailsFragment;
import zalvotia.event.user.model.FormAnswerChoiceComponents;
import zalvotia.event.user.model.FormAnswerChoices;
import zalvotia.event.user.model.FormAnswers;
import zalvotia.event.user.model.QuestionForm;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelView.FormQuestionItemViewModel;
import zalvotia.event.user.modelView.FormQuestionViewModel;
import zalvotia.event.user.modelView.ParticipantViewModel;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.OrderManager;

/**
 * The questions asked of each participant, one page per ticket picked for the showing (extras
 * "QUESTION_FORM_JSON", "currentShowingId", "currency", "totalPrice", "eventTime", "eventTitle", "eventAddress").
 */
public class QuestionFormActivity extends BaseBookingActivity {
    /**
     * The pager's current item is the index of the participant page on screen; the participant
     * dialog both reads it and sets it.
     */
    private ViewPager viewPager;
    private QuestionFormsViewPagerAdapter adapter;
    /**
     * Ticket types with quantities for this showing; both the pager adapter and
     * showListParticipant build their participants from this one list.
     */
    private List<TicketTypeItemViewModel> lstTicketTypeItemViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionform);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("eventTitle"));

        // Falls back to 0 when the intent carries no showing id.
        int showingId = getIntent().getIntExtra("currentShowingId", 0);
        QuestionForm questionForm = GeneralMethods.getGson().fromJson(getIntent().getStringExtra("QUESTION_FORM_JSON"),
                QuestionForm.class);
        // The same list object goes to the adapter here and is read again later by
        // showListParticipant.
        lstTicketTypeItemViewModel = OrderManager.getLstTicketTypeViewModel(this, showingId);
        adapter = new QuestionFormsViewPagerAdapter(getSupportFragmentManager(), questionForm,
                lstTicketTypeItemViewModel, null);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Lists the participants; picking one shows their page.
     */
    public void showListParticipant() {
        // Each entry is built with false, and a new list is built on every call, so the dialog
        // never reuses old rows.
        List<ParticipantViewModel> participants = new ArrayList<>();
        for (TicketTypeItemViewModel ticketTypeItemViewModel : lstTicketTypeItemViewModel) {
            // Each ticket type adds as many rows as its quantity; for example, 2 of type A then 1
            // of type B gives A, A, B at positions 0, 1, 2.
            for (int i = 0; i < ticketTypeItemViewModel.getQuantity(); i++) {
                participants.add(new ParticipantViewModel(ticketTypeItemViewModel.getTicketType(), false));
            }
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_customlist, null);
        ((TextView_Roboto_Medium_TK) view.findViewById(R.id.txtTitle)).setText(R.string.Participant);
        ListView lstItems = (ListView) view.findViewById(R.id.lstItems);
        ParticipantAdapter participantAdapter = new ParticipantAdapter(this, participants);
        // Passes the index of the page now on screen along with the list.
        participantAdapter.setNotificationSetChange(participants, viewPager.getCurrentItem(), false);
        lstItems.setAdapter(participantAdapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((ImageView) view.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lstItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position goes straight to the pager as the page index, so row
                // order has to match page order.
                viewPager.setCurrentItem(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the given participant's page (numbered from 1) with the first participant's answers.
     */
    public void copyFromFirstForm(int page) {
        // Position 0 is always the source of the copy; the target comes from a page number that
        // starts at 1, so page 3 reads registered fragment 2.
        QuestionFormDetailsFragment firstForm = (QuestionFormDetailsFragment) adapter.getRegisteredFragment(0);
        QuestionFormDetailsFragment form = (QuestionFormDetailsFragment) adapter.getRegisteredFragment(page - 1);
        // Copies a snapshot of the first page's current view contents, not a shared object, so
        // later edits to the first page do not reach the target.
        form.copyFormAnswerSheet(getAnswerSheet(firstForm.getFormQuestionViewModel()));
    }

    /**
     * Builds an answer sheet from the views of one form. Seven fixed fields are copied as text,
     * then each question item becomes one FormAnswers entry keyed by its questionId.
     */
    private TicketBookingFormAnswerSheet getAnswerSheet(FormQuestionViewModel formQuestionViewModel) {
        TicketBookingFormAnswerSheet answerSheet = new TicketBookingFormAnswerSheet();
        answerSheet.setFirstName(formQuestionViewModel.edtFirstName.getText().toString());
        answerSheet.setLastName(formQuestionViewModel.edtLastName.getText().toString());
        answerSheet.setEmail(formQuestionViewModel.edtEmail.getText().toString());
        answerSheet.setPhoneNumber(formQuestionViewModel.edtPhone.getText().toString());
        answerSheet.setWebsite(formQuestionViewModel.edtWebsite.getText().toString());
        answerSheet.setJobTitle(formQuestionViewModel.edtOccupation.getText().toString());
        answerSheet.setCompany(formQuestionViewModel.edtCompany.getText().toString());

        List<FormAnswers> formAnswers = new ArrayList<>();
        for (FormQuestionItemViewModel formQuestionItem : formQuestionViewModel.lstFormQuestionItem) {
            List<FormAnswerChoiceComponents> components = new ArrayList<>();
            // Type 3 collects each checked radio button and type 4 each checked check box, using
            // the view id as the option id. Type 1 takes the typed text. Any other type yields an
            // answer with an empty choice list.
            if (formQuestionItem.type == 3) {
                for (RadioButton radioButton : formQuestionItem.lstRadioButton) {
                    if (radioButton.isChecked()) {
                        components.add(getChoiceComponent(radioButton.getId(), null));
                    }
                }
            } else if (formQuestionItem.type == 4) {
                for (CheckBox checkBox : formQuestionItem.lstCheckBox) {
                    if (checkBox.isChecked()) {
                        components.add(getChoiceComponent(checkBox.getId(), null));
                    }
                }
            } else if (formQuestionItem.type == 1) {
                components.add(getChoiceComponent(null, formQuestionItem.answer.getText().toString()));
            }
            // Each component gets its own FormAnswerChoices with a single component inside; for
            // example, two checked boxes give two choices of one component each.
            List<FormAnswerChoices> formAnswerChoices = new ArrayList<>();
            for (FormAnswerChoiceComponents component : components) {
                FormAnswerChoices formAnswerChoice = new FormAnswerChoices();
                List<FormAnswerChoiceComponents> choiceComponents = new ArrayList<>();
                choiceComponents.add(component);
                formAnswerChoice.setFormAnswerChoiceComponents(choiceComponents);
                formAnswerChoices.add(formAnswerChoice);
            }
            FormAnswers formAnswer = new FormAnswers();
            formAnswer.setFormQuestionId(formQuestionItem.questionId);
            formAnswer.setFormAnswerChoices(formAnswerChoices);
            formAnswers.add(formAnswer);
        }
        answerSheet.setFormAnswers(formAnswers);
        return answerSheet;
    }

    /**
     * Callers here set exactly one of the two values: the option id for a checked choice, or the
     * answer text for a free-text item, with the other left null.
     */
    private FormAnswerChoiceComponents getChoiceComponent(Integer formQuestionOptionId, String answer) {
        FormAnswerChoiceComponents component = new FormAnswerChoiceComponents();
        component.setFormQuestionOptionId(formQuestionOptionId);
        component.setAnswer(answer);
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
