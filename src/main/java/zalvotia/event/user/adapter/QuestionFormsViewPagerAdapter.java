/*
 * Turns ticket selections into one form page per ticket and pairs each page with a saved answer
 * sheet of the same ticket type. The constructor repeats each ticket type item by its quantity,
 * e.g. A with quantity 2 and B with quantity 1 give pages A, A, B and NUM_PAGES 3. It also wraps
 * each answer sheet in a view model whose chosen flag starts false. getItem builds a page's
 * fragment, and getTicketBookingAnswerSheet hands out the first unchosen sheet with a matching
 * type id, remembering the result per position.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.fragment.QuestionFormDetailsFragment;
import zalvotia.event.user.model.QuestionForm;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelView.TicketBookingFormAnswerSheetViewModel;
import zalvotia.event.user.modelView.TicketTypeItemViewModel;

public class QuestionFormsViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Passed into each fragment only when getItem creates it, so setValid affects pages created
     * afterwards.
     */
    private boolean isValid;
    private List<TicketTypeItemViewModel> mlstTicketTypeItemViewModel;
    private List<TicketBookingFormAnswerSheetViewModel> lstTicketBookingFormAnswerSheetsViewModel;
    private Context context;
    /**
     * Maps each position to the fragment instantiateItem last returned, for lookup through
     * getRegisteredFragment.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();
    /**
     * Remembers each position's sheet, including null, so a page keeps the same sheet when its
     * fragment is recreated.
     */
    private SparseArray<TicketBookingFormAnswerSheet> assignedAnswerSheets = new SparseArray<>();
    private int NUM_PAGES = 0;
    private QuestionForm mQuestionForm ;
    public QuestionFormsViewPagerAdapter(FragmentManager fragmentManager,
                                         QuestionForm questionForm,
                                         List<TicketTypeItemViewModel> lstTicketTypeItemViewModel,
                                         List<TicketBookingFormAnswerSheet> lstTicketBookingFormAnswerSheets) {
        super(fragmentManager);
        this.mlstTicketTypeItemViewModel = lstTicketTypeItemViewModel;
        this.mQuestionForm = questionForm;
        this.context = context;
        mlstTicketTypeItemViewModel = new ArrayList<>();
        // A quantity of 0 adds no page; the list passed in must not be null.
        for (TicketTypeItemViewModel ticketTypeItemViewModel : lstTicketTypeItemViewModel) {
            for (int i = 0; i < ticketTypeItemViewModel.getQuantity(); i++) {
                NUM_PAGES++;
                mlstTicketTypeItemViewModel.add(ticketTypeItemViewModel);
            }
        }
        lstTicketBookingFormAnswerSheetsViewModel = new ArrayList<>();
        // A null sheet list is allowed and leaves every page without a prefilled sheet.
        if(lstTicketBookingFormAnswerSheets != null){
            for (TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet : lstTicketBookingFormAnswerSheets){
                TicketBookingFormAnswerSheetViewModel ticketBookingFormAnswerSheetViewModel = new TicketBookingFormAnswerSheetViewModel(ticketBookingFormAnswerSheet, false);
                lstTicketBookingFormAnswerSheetsViewModel.add(ticketBookingFormAnswerSheetViewModel);
            }
        }
    }

    /**
     * The inherited getItemPosition keeps existing positions unchanged, so this refresh does not
     * recreate pages already built.
     */
    public void notificationDataChange() {
        notifyDataSetChanged();
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    @Override
    public QuestionFormDetailsFragment getItem(int position) {
        return QuestionFormDetailsFragment.create(position,
                NUM_PAGES,
                mlstTicketTypeItemViewModel.get(position),
                mQuestionForm,
                getTicketBookingAnswerSheet(position),
                isValid);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    /**
     * Sheets are claimed in the order positions are first requested. With sheets s1 and s2 of type
     * A, pages 0 and 1 of type A get s1 and s2, and page 2 of type B gets null.
     */
    private TicketBookingFormAnswerSheet getTicketBookingAnswerSheet(int position){
        if (assignedAnswerSheets.indexOfKey(position) >= 0) {
            return assignedAnswerSheets.get(position);
        }
        TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet = null;
        for (TicketBookingFormAnswerSheetViewModel ticketBookingFormAnswerSheetViewModel : lstTicketBookingFormAnswerSheetsViewModel){
            if(ticketBookingFormAnswerSheetViewModel.isChoose() == false){
                // getTicketTypeId() is unboxed with intValue(), so a sheet without a ticket type
                // id throws here.
                if(mlstTicketTypeItemViewModel.get(position).getTicketType().getTt_id() == ticketBookingFormAnswerSheetViewModel.getTicketBookingFormAnswerSheet().getTicketTypeId().intValue()){
                    ticketBookingFormAnswerSheetViewModel.setIsChoose(true);
                    ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheetViewModel.getTicketBookingFormAnswerSheet();
                    break;
                }
            }
        }
        // A miss is stored as null too, so a later call for this position does not claim a sheet
        // freed or added since.
        assignedAnswerSheets.put(position, ticketBookingFormAnswerSheet);
        return ticketBookingFormAnswerSheet;
    }
}
