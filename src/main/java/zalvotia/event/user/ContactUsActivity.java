/*
 * Shows office contact details, with buttons that open a map of an office or the phone dialer. The
 * siteId shared preference decides which office sections are visible: a value equal to
 * ConstantUtils.THAILAND hides the Ho Chi Minh and Hanoi sections, and any other value hides the
 * Bangkok one. Map buttons start ContactMapActivity with a mode string. Call buttons go through
 * callPhone, either directly or through a dialog that lists numbers.
 */
package zalvotia.event.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import zalvotia.event.user.adapter.ChooseDialogAdapter;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.ConstantUtils;
import zalvotia.event.user.utils.GeneralMethods;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener{
	private TextView_Roboto_Regular_TK txtWebsite, txtEmail;
	private TextView_Roboto_Medium_TK btnViewMapHaNoi, btnCallUsHaNoi, btnViewMapHoChiMinh, btnCallUsHoChiMinh, btnViewMapBangkok, btnCallUsBangkok;
	private LinearLayout lnlHcm, lnlHaNoi, lnlBangkok;
	private View lnlSeparate1, lnlSeparate2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		// Views are bound before the toolbar is set up; the toolbar part is skipped when the
		// layout has none.
		initialView();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if(toolbar!=null) {
			toolbar.setTitle(getString(R.string.contactUs));
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		TrackAnalyticUtils.trackScreen(this,"");
	}

	private void initialView() {
		btnCallUsHaNoi = (TextView_Roboto_Medium_TK)findViewById(R.id.btnCallUsHaNoi);
		btnCallUsHoChiMinh = (TextView_Roboto_Medium_TK)findViewById(R.id.btnCallUsHoChiMinh);
		btnCallUsBangkok = (TextView_Roboto_Medium_TK)findViewById(R.id.btnCallUsBangkok);
		btnViewMapHaNoi = (TextView_Roboto_Medium_TK)findViewById(R.id.btnViewMapHaNoi);
		btnViewMapHoChiMinh = (TextView_Roboto_Medium_TK)findViewById(R.id.btnViewMapHoChiMinh);
		btnViewMapBangkok = (TextView_Roboto_Medium_TK)findViewById(R.id.btnViewMapBangkok);
		txtWebsite = (TextView_Roboto_Regular_TK)findViewById(R.id.txtWebsite);
		txtEmail = (TextView_Roboto_Regular_TK)findViewById(R.id.txtEmail);
		lnlHcm = (LinearLayout)findViewById(R.id.lnlHCM);
		lnlHaNoi = (LinearLayout)findViewById(R.id.lnlHaNoi);
		lnlBangkok = (LinearLayout)findViewById(R.id.lnlBangkok);
		lnlSeparate1 = findViewById(R.id.lnlSeparate1);
		lnlSeparate2 = findViewById(R.id.lnlSeparate2);

		btnCallUsHaNoi.setOnClickListener(this);
		btnCallUsHoChiMinh.setOnClickListener(this);
		btnViewMapHaNoi.setOnClickListener(this);
		btnViewMapHoChiMinh.setOnClickListener(this);
		btnCallUsBangkok.setOnClickListener(this);
		btnViewMapBangkok.setOnClickListener(this);
		// A site equal to THAILAND also replaces the email and website texts and hides the second
		// separator. Other sites keep the texts from the layout.
		int siteId = GeneralMethods.getIntSharedPreference(this, "siteId");
		if(siteId==ConstantUtils.THAILAND) {
			txtEmail.setText("Email: support@mail.example");
			txtWebsite.setText("Website: www.site.example");
			lnlHcm.setVisibility(View.GONE);
			lnlHaNoi.setVisibility(View.GONE);
			lnlSeparate2.setVisibility(View.GONE);
		}else
			lnlBangkok.setVisibility(View.GONE);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnViewMapHoChiMinh:
				// These mode strings must match the ones ContactMapActivity.setupData checks, or
				// the map opens with no office data.
				intentToMapView("HOCHIMINH");
				break;
			case R.id.btnCallUsHoChiMinh:
				// This office goes through the chooser dialog, so more numbers can be listed by
				// adding them to the array. The other offices dial a single number directly.
				String[] numbers = {"+84000000001"};
				showPickUpContact(this,numbers);
				break;
			case R.id.btnViewMapHaNoi:
				intentToMapView("HANOI");
				break;
			case R.id.btnCallUsHaNoi:
				callPhone("+84000000002");
				break;
			case R.id.btnViewMapBangkok:
				intentToMapView("BANGKOK");
				break;
			case R.id.btnCallUsBangkok:
				callPhone("+00-000-0003");
				break;
		}
	}
	/**
	 * Builds a dialog from a custom layout whose list shows the given numbers through
	 * ChooseDialogAdapter. Tapping a row dials that number, and only the close button dismisses
	 * the dialog. The dialog is shown before it is returned.
	 */
	public AlertDialog showPickUpContact(AppCompatActivity context, final String[] numbers)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_customlist, null);
		builder.setView(view);

		TextView_Roboto_Medium_TK txtTitle = (TextView_Roboto_Medium_TK)view.findViewById(R.id.txtTitle);
		ListView lstItems = (ListView)view.findViewById(R.id.lstItems);
		txtTitle.setText("Call Us");

		ChooseDialogAdapter adapter = new ChooseDialogAdapter(context,numbers);
		lstItems.setAdapter(adapter);

		final AlertDialog dialog = builder.create();
		ImageView btnClose = (ImageView)view.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		lstItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				callPhone(numbers[position]);
			}
		});
		dialog.show();
		return dialog;
	}
	private void intentToMapView(String locationMode) {
		Intent intent = new Intent(this, ContactMapActivity.class);
		intent.putExtra("LOCATION", locationMode);
		this.startActivity(intent);
	}

	private void callPhone(String number){
		// Spaces around the number are trimmed before it becomes a tel: URI. ACTION_DIAL opens the
		// dialer with the number filled in and does not place the call itself.
		String uri = "tel:" + number.trim() ;
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
		this.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_noitem, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		int id = item.getItemId();
		// Up navigation here just finishes the activity, returning to whatever started it.
		if (id == android.R.id.home) {
			finish();
			result = true;
		}else
			result = super.onOptionsItemSelected(item);
		return result;
	}
}
