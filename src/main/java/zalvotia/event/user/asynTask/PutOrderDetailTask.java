/*
 * Uploads the list of order details for one order on a background thread, with a progress dialog
 * shown for the whole request. The order is identified by the secret passed to execute.
 * onPostExecute dismisses the dialog and calls onTaskComplete on status 200, otherwise
 * onTaskCancel.
 */
package zalvotia.event.user.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.interfaceUtils.OnTaskComplete;
import zalvotia.event.user.model.OrderDetail;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * PutOrderDetailTask sends the order details of an order; params[0] is the order secret.
 */
public class PutOrderDetailTask extends AsyncTask<String, Void, String> {

    private Context context;
    private OnTaskComplete listener;
    private TransparentProgressDialog pd;
    /**
     * Only the reference is stored, so changes made to the list before doInBackground runs are
     * what get sent.
     */
    private List<OrderDetail> mLstOrderDetail;


    public PutOrderDetailTask(Context context, List<OrderDetail> mLstOrderDetail, OnTaskComplete listener) {
        this.context = context;
        this.listener = listener;
        this.mLstOrderDetail = mLstOrderDetail;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new TransparentProgressDialog(context);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // execute must receive at least one argument, or this throws before the request.
        String orderSecret = params[0];
        String result = "false";
        WsRespondResult orderRespondResult = WebserviceHelper.putOrderDetails(context, orderSecret, mLstOrderDetail);
        try {
            // A null result or any status other than 200 keeps result "false".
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
            // The listener may be null; both branches check it, so a null listener just skips the
            // callback.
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
