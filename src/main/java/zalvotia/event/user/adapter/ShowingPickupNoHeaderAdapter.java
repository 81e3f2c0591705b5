/*
 * Lists show dates like the sticky-header picker but without headers and capped at three rows,
 * each row laying out its start times two per line with the current showing highlighted. Tapping a
 * time sends the showing id and its event id to the supplied Handler as a Message. Rows are
 * recycled through ViewHolder and their time lines are rebuilt on every getView.
 */
package zalvotia.event.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.model.DateShowing;
import zalvotia.event.user.model.TimeShowing;

public class ShowingPickupNoHeaderAdapter extends BaseAdapter {

    private List<DateShowing> mDateShowings = null;
    private LayoutInflater inflater;
    private Context context;
    private float padding;
    LinearLayout.LayoutParams params, paramsTextView, paramsTextViewLeft10dp, params1;
    private View view;
    private AlertDialog mDialog;
    private Handler handler;
    private int currentShowingId;

    public ShowingPickupNoHeaderAdapter(Context context, List<DateShowing> showings, AlertDialog dialog, Handler handler, int currentShowingId) {
        this.inflater = LayoutInflater.from(context);
        this.mDateShowings = showings;
        this.context = context;
        // 8 dp converted to pixels, e.g. 24 px at density 3.0, used as the gap before the second
        // time of a line.
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());

        // Lines span the width with weight 1 and a 20 px bottom margin; the right gravity set a
        // few lines below applies to this same object.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(0,0,0,20);
        paramsTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTextViewLeft10dp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTextViewLeft10dp.setMargins((int)(padding),0,0,0);
        params.gravity = Gravity.RIGHT;

        // A spacer with zero width and weight 1 absorbs the free space so the times sit at the
        // right edge.
        params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.weight = 1.0f;
        mDialog = dialog;
        this.handler = handler;
        this.currentShowingId = currentShowingId;
    }

    // Shows at most three dates
    @Override
    public int getCount() {
        // E.g. five dates give three rows and two dates give two; the list only asks for positions
        // below this count, yet getEventId still searches the full list.
        int countTemp = (mDateShowings != null) ? mDateShowings.size() : 0;
        return (countTemp > 3) ? 3 : countTemp;
    }

    @Override
    public Object getItem(int position) {
        return mDateShowings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_showing_pick_noheader, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.txtDate);
            holder.lnlRootTime = (LinearLayout) convertView.findViewById(R.id.lnlRootTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared because a recycled row keeps the time lines of the date it last showed.
        holder.lnlRootTime.removeAllViews();
        holder.text.setText(mDateShowings.get(position).dateShowing);

        List<TimeShowing> lstTimeShowing = mDateShowings.get(position).lstTimeShowing;
        if (lstTimeShowing != null) {
            // Two times per row: even index starts a new row behind a weighted spacer, odd index joins it
            LinearLayout lnlTimeRow = new LinearLayout(context);
            // Even indices open a new line and odd ones append to the line opened at the previous
            // index; with five times the lines hold 2, 2 and 1 times.
            for (int i = 0; i < lstTimeShowing.size(); i = i + 1) {
                if(i % 2 == 0) {
                    lnlTimeRow = new LinearLayout(context);
                    lnlTimeRow.setOrientation(LinearLayout.HORIZONTAL);
                    lnlTimeRow.setLayoutParams(params);
                    view = new View(context);
                    view.setLayoutParams(params1);
                    lnlTimeRow.addView(view);
                    TextView_Roboto_Regular_TK txtTime = new TextView_Roboto_Regular_TK(context);
                    txtTime.setTextColor(Color.BLACK);
                    txtTime.setLayoutParams(paramsTextView);

                    // Only the time whose showing id equals currentShowingId gets white text on
                    // the chosen drawable; the rest stay black on the normal background.
                    if(lstTimeShowing.get(i).showingId == currentShowingId) {
                        txtTime.setTextColor(Color.WHITE);
                        txtTime.setBackgroundResource(R.drawable.tag_time_picker_choose);
                    }
                    else {
                        txtTime.setBackgroundResource(R.drawable.button_time_background);
                    }
                    txtTime.setText(lstTimeShowing.get(i).timeShowing);
                    // The view id carries the showing id into the click handler, which reads it
                    // back from v.getId().
                    txtTime.setId(lstTimeShowing.get(i).showingId);
                    txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMessage(v.getId(), getEventId(v.getId()));
                        }
                    });
                    lnlTimeRow.addView(txtTime);

                    holder.lnlRootTime.addView(lnlTimeRow);
                }
                else if(i % 2 == 1) {
                    TextView_Roboto_Regular_TK txtTime = new TextView_Roboto_Regular_TK(context);
                    txtTime.setLayoutParams(paramsTextViewLeft10dp);
                    txtTime.setTextColor(Color.BLACK);

                    if(lstTimeShowing.get(i).showingId == currentShowingId) {
                        txtTime.setTextColor(Color.WHITE);
                        txtTime.setBackgroundResource(R.drawable.tag_time_picker_choose);
                    }
                    else {
                        txtTime.setBackgroundResource(R.drawable.button_time_background);
                    }
                    txtTime.setText(lstTimeShowing.get(i).timeShowing);
                    txtTime.setId(lstTimeShowing.get(i).showingId);
                    txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMessage(v.getId(), getEventId(v.getId()));
                        }
                    });
                    lnlTimeRow.addView(txtTime);
                }
            }
        }

        return convertView;
    }

    /**
     * Without a Handler the tap is dropped; otherwise the Bundle holds "pickShowingId" and
     * "eventId".
     */
    private void sendMessage(int showingId, int eventId) {
        if (handler != null) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("pickShowingId", showingId);
            b.putInt("eventId", eventId);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Returns the event id of the first date containing the showing id, skipping dates with no
     * times, or -1 when none does.
     */
    private int getEventId(int showingId) {
        for (DateShowing dateShowing : mDateShowings) {
            if (dateShowing.lstTimeShowing == null) {
                continue;
            }
            for (TimeShowing timesShowing : dateShowing.lstTimeShowing) {
                if(timesShowing.showingId == showingId) {
                    return dateShowing.eventId;
                }
            }
        }
        return -1;
    }

    class ViewHolder {
        TextView text;
        LinearLayout lnlRootTime;
    }
}
