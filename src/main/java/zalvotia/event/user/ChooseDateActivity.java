/*
 * Lets the user pick a date range, either a preset option from a list or a custom from/to pair,
 * and returns the choice to the calling activity. The starting selection comes from the
 * "chooseDate" extra. The list rows are built from a string array and handed to ChooseDateAdapter,
 * which reports taps back through the handler. Tapping a non-custom row finishes at once and
 * returns only the position. The custom option shows a footer with two date fields, both filled
 * from one shared DatePickerDialog, and is returned only after isValidDate accepts them.
 */
package zalvotia.event.user;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NavUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zalvotia.event.user.adapter.ChooseDateAdapter;
import zalvotia.event.user.model.DateDialog;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.DateConfig;

public class ChooseDateActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
    private ListView lstDate;
    private Button btnCancel, btnOk;
    private List<DateDialog> dates;
    private View viewFooter;
    private TextView edtFromDate, edtToDate;
    /**
     * Position passed in by the caller. It stays 0 when the intent has no extras, and becomes -1
     * when extras exist without this key.
     */
    private int chooseDate;
    /**
     * Tells onDateSet which footer field the shared date picker is filling. Each field's click
     * listener sets it just before the dialog opens.
     */
    private boolean isFromDate;

    /**
     * Position returned to the caller. It is updated from the intent in initialDate and from list
     * taps in the handler.
     */
    private int selectPosition = DateConfig.ALL_DATE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosedate);
        // Order matters here: initialDate reads chooseDate and uses lstDate and viewFooter, so the
        // intent and the views must both be set up first.
        initialIntent();
        initialView();
        initialDate();
        TrackAnalyticUtils.trackScreen(this, "");
    }

    private void initialIntent(){
        if (getIntent().getExtras() != null)
            chooseDate = getIntent().getIntExtra("chooseDate", -1);
    }

    private void initialDate() {
        dates = new ArrayList<DateDialog>();
        String[] nameDates = getResources().getStringArray(R.array.date_array);
        for (int i = 0; i < nameDates.length; i++) {
            boolean isCheck = false;
            // With no usable position (-1), the first row is checked, while selectPosition keeps
            // its default.
            if (chooseDate == -1 && i == 0) {
                isCheck = true;
            }
            // A matching row is checked and becomes the selection. When chooseDate equals
            // DateConfig.CUSTOM, the footer with the from/to fields is shown too. A value outside
            // the array checks no row.
            if (chooseDate == i) {
                isCheck = true;
                selectPosition = chooseDate;
                if (chooseDate == DateConfig.CUSTOM) {
                    viewFooter.setVisibility(View.VISIBLE);
                    selectPosition = DateConfig.CUSTOM;
                }
            }
            DateDialog dateDialog = new DateDialog(i, nameDates[i], isCheck);
            dates.add(dateDialog);
        }

        // The adapter gets the handler, so row taps arrive in handleMessage below.
        ChooseDateAdapter adapter = new ChooseDateAdapter(this, dates,
                handler);
        lstDate.setAdapter(adapter);
    }

    private void initialView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null) {
            toolbar.setTitle(getString(R.string.pickDateRange));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        lstDate = (ListView) findViewById(R.id.lstDate);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        viewFooter = LayoutInflater.from(this).inflate(R.layout.footer_date,
                null);

        // The footer is added to the list before it is hidden, so it is part of the list but stays
        // out of view until the custom option is picked.
        lstDate.addFooterView(viewFooter);
        viewFooter.setVisibility(View.GONE);
        edtFromDate = (TextView) viewFooter.findViewById(R.id.edtFromDate);
        edtToDate = (TextView) viewFooter.findViewById(R.id.edtToDate);
        edtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isFromDate = true;
                showDatePicker();
            }
        });

        edtToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isFromDate = false;
                showDatePicker();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes without calling setResult, so the caller gets the default cancelled
        // result.
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnOk:
                actionDone();
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_choose_location_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }else if(id == R.id.action_done) {
            actionDone();
        }
        return super.onOptionsItemSelected(item);
    }

    private void actionDone(){
        // A custom range is returned only when it is valid; otherwise the activity stays open with
        // the message shown by isValidDate. Every other choice returns just the position.
        if (selectPosition == DateConfig.CUSTOM) {
            if (isValidDate()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("datePicking", selectPosition);
                // The field texts are returned exactly as shown, in the day/month/year form that
                // onDateSet writes.
                returnIntent.putExtra("fromDate", edtFromDate.getText().toString());
                returnIntent.putExtra("toDate", edtToDate.getText().toString());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("datePicking", selectPosition);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    private boolean isValidDate(){
        boolean isValid = true;
        // Uses the same day/month/year order that onDateSet writes. Single-digit days or months
        // such as 5/3 still parse, because slashes separate the fields.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            String fromDateS = edtFromDate.getText().toString();
            String toDateS = edtToDate.getText().toString();

            // A blank field, or one holding only spaces, rejects the range before any parsing.
            if(fromDateS.trim().length()==0||toDateS.trim().length()==0){
                Toast.makeText(ChooseDateActivity.this,
                        getResources().getString(R.string.msg_from_to_blank),
                        Toast.LENGTH_LONG).show();
                return false;
            }
            Date fromDate = format.parse(fromDateS);
            Date toDate =  format.parse(toDateS);

            // Equal dates pass. Only a to-date strictly before the from-date fails, and then the
            // to field is reset to the from text, so pressing OK again would pass.
            if(!(toDate.after(fromDate)
                    ||(fromDate.compareTo(toDate)==0))){
                edtToDate.setText(fromDateS);
                Toast.makeText(ChooseDateActivity.this,
                        getResources().getString(R.string.msg_to_smaller_from),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isValid;
    }
    private void showDatePicker() {
        // The dialog always opens on today's date, not on the field's current text.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this,
                year, month, day);

        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added to it. No zero padding is applied: dayOfMonth 5
        // with monthOfYear 2 gives text starting 5/3/.
        String date = dayOfMonth + "/" + (monthOfYear + 1 ) + "/" + year;

        if (isFromDate) {
            edtFromDate.setText(date);
        } else {
            edtToDate.setText(date);
        }
    }

    /**
     * Receives row taps from ChooseDateAdapter. Each message carries the tapped position in its
     * bundle under datePicking.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();
            int position = bundle.getInt("datePicking");
            selectPosition = position;
            // Custom enables and shows the date fields, then scrolls to the last row so the footer
            // comes into view.
            if (position == DateConfig.CUSTOM) {
                edtFromDate.setEnabled(true);
                edtToDate.setEnabled(true);
                viewFooter.setVisibility(View.VISIBLE);
                lstDate.setSelection(dates.size()-1);
            } else {
                // Any other choice finishes with a result right away; the fields are then cleared,
                // disabled and hidden.
                actionDone();

                edtFromDate.setEnabled(false);
                edtToDate.setEnabled(false);
                edtFromDate.setText("");
                edtToDate.setText("");

               viewFooter.setVisibility(View.GONE);
            }
        }
    };
}
