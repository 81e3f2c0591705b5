/*
 * Shows one ticket of an EventTicket, chosen by position in its tickets list, with its barcode
 * text, seat, type, an optional queue number and a Code 128 image. A subclass inflates the layout,
 * binds the views and then calls afterViews. changeTypeCode switches the visible image between
 * barcode and QR code; getBarCode draws both from the ticket's barcode string, sized to three
 * quarters of the screen's shorter side. Tapping the detail text opens EventTicketInfoActivity
 * with the same ticket and position.
 */
package zalvotia.event.user.ui.ticket.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utilQrCode.QRCodeEncoder;

public class EventTicketDetailFragment extends BaseFragment{
    /**
     * Index into eventTicket.getTickets(); every read below assumes it is within that list.
     */
    @FragmentArg(value = "position")
    int position;
    @ViewById(R.id.imgQRCode)
    ImageView imgQRCode;
    @ViewById(R.id.imgBarCode)
    ImageView imgBarCode;
    @ViewById(R.id.txtBarcode)
    TextView txtBarcode;
    @ViewById(R.id.txtTicketType)
    TextView txtTicketType;
    @ViewById(R.id.txtSeatInfo)
    TextView txtSeatInfo;
    @ViewById(R.id.txtQueueNumberTitle)
    TextView txtQueueNumberTitle;
    @ViewById(R.id.txtQueueNumber)
    TextView txtQueueNumber;

    /**
     * Type codes for getBarCode and changeTypeCode; any value other than BARCODE takes the QR path
     * in both methods.
     */
    public static final int QRCODE = 2;
    public static final int BARCODE = 1;
    @FragmentArg(value = "eventTicket")
    EventTicket eventTicket;
    /**
     * Set in onCreateView and later used by getBarCode for the window service and by viewDetail to
     * start the activity.
     */
    private Context mContext;

    /**
     * Time of the last accepted tap from elapsedRealtime, passed to GeneralMethods.isBlockClick to
     * drop rapid repeat taps.
     */
    private  long mLastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves inflation to the subclass, which calls this first, so mContext is
        // set before any view work.
        mContext = container.getContext();
        return null;
    }

    @Override
    protected void afterViews() {
        txtBarcode.setText(eventTicket.getTickets().get(position).getBarcode());
        txtSeatInfo.setText(eventTicket.getTickets().get(position).getSeat());
        txtTicketType.setText(eventTicket.getTickets().get(position).getTicketType());

        String queueNumber = eventTicket.getTickets().get(position).getQueueNumber();
        // The queue row shows only when the event's per-type queue flag or the remote config flag
        // is on and the ticket has a non-empty queue number; with a flag on but the number "",
        // both views are hidden.
        if(!(eventTicket.getEvent().isQueueTicketPerType() || RemoteConfigManager.getInstance().isBigEventT72023())
                || queueNumber == null || TextUtils.isEmpty(queueNumber)) {
            txtQueueNumberTitle.setVisibility(View.GONE);
            txtQueueNumber.setVisibility(View.GONE);
        } else {
            txtQueueNumberTitle.setVisibility(View.VISIBLE);
            txtQueueNumber.setVisibility(View.VISIBLE);
            txtQueueNumber.setText(queueNumber);
        }

        // Starts on the barcode image; the QR view keeps whatever the layout gives it until
        // changeTypeCode runs.
        imgBarCode.setImageBitmap(getBarCode(BARCODE, eventTicket.getTickets().get(position).getBarcode()));
    }

    @Click(R.id.tvTicketDetail)
    void viewDetail(){
        if (GeneralMethods.isBlockClick(mLastClickTime)) {
            return;
        }
        // Recorded only after the check passes, so blocked taps do not extend the blocking window.
        mLastClickTime = SystemClock.elapsedRealtime();

        EventTicketInfoActivity_.intent(mContext)
                .eventTicket(eventTicket)
                .position(position)
                .start();
        ((BaseActivity)mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    /**
     * Does nothing while the views are unbound, before creation or after the subclass nulls them
     * in onDestroyView, and does nothing for a null or empty ticket list.
     */
    public void changeTypeCode(int typeCode){
        if(imgBarCode == null || imgQRCode == null) return;;
        if (eventTicket.getTickets()==null || eventTicket.getTickets().size() == 0) return;;
        if(typeCode == BARCODE){//Barcode
            imgBarCode.setVisibility(View.VISIBLE);
            imgQRCode.setVisibility(View.GONE);
            if(getBarCode(BARCODE, eventTicket.getTickets().get(position).getBarcode()) != null)
                imgBarCode.setImageBitmap(getBarCode(BARCODE, eventTicket.getTickets().get(position).getBarcode()));
        }
        else//QRCode
        {
            imgBarCode.setVisibility(View.GONE);
            imgQRCode.setVisibility(View.VISIBLE);
            if(getBarCode(QRCODE, eventTicket.getTickets().get(position).getBarcode()) != null)
                imgQRCode.setImageBitmap(getBarCode(QRCODE, eventTicket.getTickets().get(position).getBarcode()));
        };
    }
    /**
     * Sizes the code from the display: for 1080x1920 the shorter side 1080 gives 1080*3/4 = 810
     * pixels. Returns null when encoding throws WriterException.
     */
    private Bitmap getBarCode(int type,String lnkBarcode){

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;

        QRCodeEncoder qrCodeEncoderBarCode = new QRCodeEncoder(lnkBarcode, null, "TEXT_TYPE", BarcodeFormat.CODE_128.toString(), smallerDimension);
        QRCodeEncoder qrCodeEncoderQRCode = new QRCodeEncoder(lnkBarcode, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);

        Bitmap bitmap = null;
        try {
            // Both encoders are built, but only the one that matches type is encoded.
            bitmap = (type == QRCODE) ? qrCodeEncoderQRCode.encodeAsBitmap() : qrCodeEncoderBarCode.encodeAsBitmap();

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
