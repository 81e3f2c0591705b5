/*
 * Sends the buyer details of one order to the web service on a background thread and reports the
 * outcome to an optional listener. The order secret comes as the first execute argument and the
 * Buyer through the constructor.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.Buyer;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * PutBuyerInfoTask sends the buyer info of an order; params[0] is the order secret.
 */
public class PutBuyerInfoTask extends AsyncTask<String, Void, String> {

    private Context context;
    private OnTaskComplete listener;
    private TransparentProgressDialog pd;
    private Buyer buyer;


    public PutBuyerInfoTask(Context context, Buyer buyer, OnTaskComplete listener) {
        this.context = context;
        this.listener = listener;
        this.buyer = buyer;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // Calling execute with no argument throws here, before any request is made.
        String orderSecret = params[0];
        String result = "false";
        WsRespondResult orderRespondResult = WebserviceHelper.putOrderBuyer(context, orderSecret, buyer);
        try {
            // Only status 200 counts as success; a null result or any other status leads to
            // onTaskCancel.
            if (orderRespondResult != null && orderRespondResult.getCodeStatus() == 200) {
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
            // A null listener is allowed; the outcome is then dropped without any callback.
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
