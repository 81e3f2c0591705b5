/*
 * Shows one office on a map, chosen by the "LOCATION" extra. setupData turns that mode into
 * coordinates, a title and an address before the map is requested, so onMapReady can use them for
 * the camera and the marker.
 */
package zalvotia.event.user;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;

public class ContactMapActivity extends BaseActivity implements OnMapReadyCallback {
	private String locationMode;
	private double lat, lng;
	private String title, address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactmap);

		handleIntent();
		setupData();

		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		TrackAnalyticUtils.trackScreen(this,"");
	}

	private void handleIntent() {
		// The caller must supply extras with a LOCATION string, as ContactUsActivity does.
		locationMode = getIntent().getExtras().getString("LOCATION");
	}

	private void setupData() {
		// Only HOCHIMINH, HANOI and BANGKOK are matched. Any other mode leaves the coordinates at
		// 0.0 and the title and address null.
		if (locationMode.equals("HOCHIMINH")) {
			lat = 10.760298;
			lng = 106.699093;
			title = getString(R.string.officeHoChiMinhName);
			address = getString(R.string.officeHoChiMinhAddress);
		} else if (locationMode.equals("HANOI")) {
			lat = 21.018484;
			lng = 105.841073;
			title = getString(R.string.officeHNName);
			address = getString(R.string.officeHNAddress);
		}else if (locationMode.equals("BANGKOK")) {
			lat = 13.7333403;
			lng = 100.6148628;
			title = "Bangkok Office";
			address = "100 Sample Road, Sample District, Sample City 00000";
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		LatLng sydney = new LatLng(lat, lng);
		// Zoom level 16 gives a close view of the point. The marker is anchored at its bottom-left
		// corner.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16));

		map.addMarker(new MarkerOptions().title(title)
				.snippet(address)
				.anchor(0, 1)
				.position(sydney)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_2)));
	}

}
