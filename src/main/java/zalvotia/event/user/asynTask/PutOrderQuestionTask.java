/*
 * Uploads the answered booking form sheets for one order: a common sheet plus a list of further
 * sheets, sent together in a single request. The order secret is the first execute argument. A
 * progress dialog covers the request, and onPostExecute reports success on status 200 or
 * cancellation otherwise to an optional listener.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.TicketBookingFormAnswerSheet;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * PutOrderQuestionTask sends the answered form sheets of an order; params[0] is the order secret.
 */
public class PutOrderQuestionTask extends AsyncTask<String, Void, String> {

    private Context context;
    private OnTaskComplete listener;
    private TransparentProgressDialog pd;
    /**
     * Passed to putOrderFormQuestion together with formAnswerSheets; neither is checked for null
     * in this class.
     */
    private TicketBookingFormAnswerSheet commonFormAnswerSheet;
    private List<TicketBookingFormAnswerSheet> formAnswerSheets;


    public PutOrderQuestionTask(Context context, TicketBookingFormAnswerSheet commonFormAnswerSheet,
                                List<TicketBookingFormAnswerSheet> formAnswerSheets, OnTaskComplete listener) {
        this.context = context;
        this.listener = listener;
        this.commonFormAnswerSheet = commonFormAnswerSheet;
        this.formAnswerSheets = formAnswerSheets;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new TransparentProgressDialog(context);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // execute must receive the order secret, or this throws before any request.
        String orderSecret = params[0];
        String result = "false";
        WsRespondResult orderQuestionRespondResult = WebserviceHelper.putOrderFormQuestion(context, orderSecret, commonFormAnswerSheet, formAnswerSheets);
        try {
            // Only a non-null result with status 200 sets "true"; anything else, including an
            // exception, leaves "false".
            if (orderQuestionRespondResult != null && orderQuestionRespondResult.getCodeStatus() == 200) {
                Log.e("dada", orderQuestionRespondResult.getResult());
                result = "true";
            } else {
                result = "false";
            }
        } catch (Exception ex) {

        }

        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        if (pd != null) {
            pd.dismiss();
        }
        if (result.equals("true")) {
            // A null listener is allowed; the dialog is still dismissed and no callback is made.
            if (listener != null) {
                listener.onTaskComplete();
            }
        } else {
            if (listener != null) {
                listener.onTaskCancel();
            }
        }

    }
}
