/*
 * Shows one ticket of an order as one page: a QR code or CODE_128 barcode of the ticket's barcode
 * id, a page counter, the ticket type, a colour strip, and a button that opens order info.
 * create() copies the chosen ticket's fields into the arguments. onCreate reads them back, turns
 * the zero-based page into a one-based one, and loads the matching OrderTicket from Realm.
 * onCreateView binds the views and draws the code. initialBarCode can be called again later to
 * switch between code types.
 */
package zalvotia.event.user.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.ShowingDialog;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.model.Ticket;
import zalvotia.event.user.utilQrCode.QRCodeEncoder;

public class ETicketDetailFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final String ARG_SUM = "pageSum";
    public static final String ARG_BARCODE = "barcodeId";
    public static final String ARG_ORDERID = "orderId";
    public static final String ARG_TICKET_TYPE = "ticketType";
    public static final String ARG_TICKET_COLOR = "ticketColor";
    public static final String ARG_MODE = "mode";
    /**
     * Any mode value other than QRCODE is drawn as a barcode.
     */
    public static final int BARCODE = 1;
    public static final int QRCODE = 2;
    ImageView imgQrCode, imgBarcode, btnOrderInfo;
    TextView_Roboto_Regular_TK txtQrCode, txtBarcode, txtTicketType;
    TextView_Roboto_Medium_TK txtPage;
    /**
     * page is one-based after onCreate; the info button subtracts 1 to get back the list index.
     */
    private int page, mode, pageSum, orderId;
    private String barcodeId, ticketType, ticketColor;
    /**
     * Stays null when Realm holds no order with this oid, and is then passed to showOrderInfo as
     * null.
     */
    OrderTicket orderTicket;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get back arguments
        Bundle bundle = getArguments();
        // Example: page argument 0 with a pageSum of 3 gives page 1, shown as "1/3".
        page = bundle.getInt("page") + 1;
        pageSum = bundle.getInt("pageSum");
        barcodeId = bundle.getString("barcodeId");
        orderId = bundle.getInt("orderId");
        ticketType = bundle.getString("ticketType");
        mode = bundle.getInt("mode");
        ticketColor = bundle.getString("ticketColor");
        initialData();
    }

    /**
     * pageNumber is a zero-based index into the order's ticket list and must be below its size, or
     * get throws. Only the ticket's barcode, type and colour, plus the order id, are kept; the
     * order itself is reloaded by id in onCreate.
     */
    public static ETicketDetailFragment create(int pageNumber, int mode, OrderTicket mOrderTicket) {
        ETicketDetailFragment fragment = new ETicketDetailFragment();
        Ticket ticket = mOrderTicket.getTicketList().get(pageNumber);
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putInt(ARG_PAGE, pageNumber);
        args.putInt(ARG_SUM, mOrderTicket.getTicketList().size());
        args.putString(ARG_BARCODE, ticket.getBarcode());
        args.putInt(ARG_ORDERID, mOrderTicket.getOid());
        args.putString(ARG_TICKET_TYPE, ticket.getTicketType());
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_TICKET_COLOR, ticket.getColor());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the mode and does not redraw; initialBarCode both stores and redraws.
     */
    public void setMode(int num) {
        mode = num;
    }

    private void initialData() {
        // Takes the first order whose oid equals orderId.
        Realm realm = Realm.getInstance(getActivity());
        RealmQuery<OrderTicket> query = realm.where(OrderTicket.class).equalTo("oid", orderId);
        RealmResults<OrderTicket> result = query.findAll();
        if (result != null && result.size() > 0)
            orderTicket = result.get(0);
    }

    /**
     * Before onCreateView the views are null, so only the mode is stored here; onCreateView then
     * draws using it. Once the views exist, the code for the chosen mode is shown and the other
     * code is hidden.
     */
    public void initialBarCode(int mode) {
        this.mode = mode;
        if (imgQrCode != null) {
            if (mode == QRCODE) {
                imgQrCode.setVisibility(View.VISIBLE);
                txtQrCode.setVisibility(View.VISIBLE);
                imgBarcode.setVisibility(View.GONE);
                txtBarcode.setVisibility(View.GONE);
                imgQrCode.setImageBitmap(getBarCode(mode));
                txtQrCode.setText(barcodeId);
            } else {
                imgQrCode.setVisibility(View.GONE);
                txtQrCode.setVisibility(View.GONE);
                imgBarcode.setVisibility(View.VISIBLE);
                txtBarcode.setVisibility(View.VISIBLE);
                imgBarcode.setImageBitmap(getBarCode(mode));
                txtBarcode.setText(barcodeId);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_eticket_detail, container, false);
        txtBarcode = (TextView_Roboto_Regular_TK) rootView.findViewById(R.id.txtBarcode);
        txtQrCode = (TextView_Roboto_Regular_TK) rootView.findViewById(R.id.txtQrCode);
        txtTicketType = (TextView_Roboto_Regular_TK) rootView.findViewById(R.id.txtTicketType);
        txtPage = (TextView_Roboto_Medium_TK) rootView.findViewById(R.id.txtPage);
        imgQrCode = (ImageView) rootView.findViewById(R.id.qrcode);
        imgBarcode = (ImageView) rootView.findViewById(R.id.barcode);
        btnOrderInfo = (ImageView) rootView.findViewById(R.id.btnOrderInfo);
        btnOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowingDialog.showOrderInfo(getActivity(), orderTicket, page-1);
            }
        });
        LinearLayout lnlTicketColor = (LinearLayout) rootView.findViewById(R.id.lnlTicketTypeColor);
        // Shows the one-based page over the total count, for example "2/5".
        txtPage.setText(page + "/" + pageSum);
        txtTicketType.setText(ticketType);
        initialBarCode(mode);
        // The colour is stored without a leading '#', so "FF8800" becomes "#FF8800"; a value
        // parseColor cannot read makes it throw.
        if (ticketColor != null && ticketColor.length() > 0) {
            lnlTicketColor.setBackgroundColor(Color.parseColor("#" + ticketColor));
        }
        return rootView;
    }

    /**
     * Sizes the code to three quarters of the screen's smaller side. For example, a 1080×1920
     * display gives 1080 and then 810 pixels. Both encoders are built, but only the one for the
     * mode is used. An encoding failure is printed and returns null, which leaves the image empty.
     * This needs an attached activity, since getActivity supplies the window service.
     */
    private Bitmap getBarCode(int mode) {
        FragmentActivity activity = getActivity();
        WindowManager manager = (WindowManager) activity.getSystemService("window");
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x, height = size.y;
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;
        QRCodeEncoder encoderBarCode = new QRCodeEncoder(barcodeId, null, "TEXT_TYPE", BarcodeFormat.CODE_128.toString(), smallerDimension);
        QRCodeEncoder encoderQrCode = new QRCodeEncoder(barcodeId, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
        Bitmap bitmap = null;
        if (mode == QRCODE) {
            try {
                bitmap = encoderQrCode.encodeAsBitmap();
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else {
            try {
                bitmap = encoderBarCode.encodeAsBitmap();
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
