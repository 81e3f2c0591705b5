/*
 * Lets the user rate a movie on a half-star bar and returns the rating to the caller as JSON.
 * Scores are on a 1–10 scale equal to stars times two, and setupSubichaAndDescription picks an
 * image and text for each score band. afterViews shows the title, seeds the bar from an existing
 * RatingDetail or the default 10, and installs two listeners. The touch listener records the
 * rating at touch-down and nudges a tapped rating by half a star. The change listener notes tap or
 * swipe and refreshes the image and text. Submit packs the score, description and create/edit flag
 * into the result and finishes.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.RatingDetail;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;

public class MovieRatingActivity extends BaseActivity {

	private static final String METHOD_SWIPE = "swipe";
	private static final String METHOD_TAP = "tap";

	@ViewById( R.id.btnSubmit ) Button btnSubmit;
	@ViewById( R.id.rbRating ) RatingBar rbRating;
	@ViewById( R.id.guideRating ) TextView guideRating;
	@ViewById( R.id.imgSubichaRating ) ImageView imgSubichaRating;
	@ViewById( R.id.tvRatingDescription ) TextView tvRatingDescription;
	@ViewById( R.id.tvScore ) TextView tvScore;
	@ViewById( R.id.tvMovieNamePrimary ) TextView tvMovieNamePrimary;

	@Extra Movie movie;
	@Extra RatingDetail ratingDetail;
	private boolean isCreate = true;
	/**
	 * Holds the bar rating in stars once setupReRating has run, but starts at 10, which is
	 * compared against in the change listener.
	 */
	private float currentRating = 10;
	private boolean isSwipe = false;
	private String method = "tap";

	@AfterViews
	@Override
	protected void afterViews() {
		initialView();
	}

	private void initialView() {
		setUpMovieName();
		setupReRating();
		setupOnRatingBarChange();
		setButtonSubmitEnable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FireBaseManagement.logFireBaseEvent(this, "rating");
	}

	private void setButtonSubmitEnable( boolean isEnable ) {
		btnSubmit.setEnabled( isEnable );
		if( isEnable ) {
			btnSubmit.setBackgroundResource( R.drawable.button_green_corner_full );
		} else {
			btnSubmit.setBackgroundResource( R.drawable.button_gray_corner_full );
		}
	}

	private void setupReRating() {
		if( ratingDetail != null ) {
			setupSubichaAndDescription( ratingDetail.getScore() );
			// Stored scores are doubled stars, so a score of 7 becomes 3.5 stars.
			rbRating.setRating(ratingDetail.getScore() / 2.0f);
			isCreate = false;
			guideRating.setVisibility( View.GONE );
		} else {
			isCreate = true;
			setupSubichaAndDescription( (int) currentRating );
			// With no existing rating, the default 10 is passed both as a score for the image and
			// text and as the bar rating.
			rbRating.setRating( (int) currentRating );
			guideRating.setVisibility( View.VISIBLE );
		}
		// From here on currentRating holds whatever the bar actually accepted, in stars.
		currentRating = rbRating.getRating();
	}

	private void setupSubichaAndDescription( final int score ) {
		tvScore.setText( String.valueOf( ( score ) ) );
		// Bands: 2 or less, 3–4, 5–6, 7–8, 9 and above; for example a score of 7 shows the
		// good-movie image and text.
		if( score <= 2 ) {
			Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
					.load(R.drawable.subicha_rating_shit_show)
					.into(imgSubichaRating);
			tvRatingDescription.setText( getString( R.string.rating_very_bad ) );
		} else if( score <= 4 ) {
			Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
					.load(R.drawable.subicha_rating_bad_movie)
					.into(imgSubichaRating);
			tvRatingDescription.setText( getString( R.string.rating_bored ) );
		} else if( score <= 6 ) {
			Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
					.load(R.drawable.subicha_rating_okay)
					.into(imgSubichaRating);
			tvRatingDescription.setText( getString( R.string.rating_ok ) );
		} else if( score <= 8 ) {
			Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
					.load(R.drawable.subicha_rating_good_movie)
					.into(imgSubichaRating);
			tvRatingDescription.setText( getString( R.string.rating_good ) );
		} else {
			Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
					.load(R.drawable.subicha_rating_excellent_movie)
					.into(imgSubichaRating);
			tvRatingDescription.setText( getString( R.string.rating_incredible ) );
		}
	}

	private void setUpMovieName() {
		// When only one title is non-empty it is shown; when both are empty the view is hidden;
		// when both exist, the language code "vi" selects getTitle and any other code selects
		// getTitleEn.
		if( !TextUtils.isEmpty(movie.getTitle() ) && TextUtils.isEmpty(movie.getTitleEn()) ) {
			tvMovieNamePrimary.setVisibility(View.VISIBLE);
			tvMovieNamePrimary.setText(movie.getTitle());
		} else if(TextUtils.isEmpty(movie.getTitle()) && !TextUtils.isEmpty(movie.getTitleEn())) {
			tvMovieNamePrimary.setVisibility(View.VISIBLE);
			tvMovieNamePrimary.setText(movie.getTitleEn());
		} else if(TextUtils.isEmpty(movie.getTitle()) && TextUtils.isEmpty(movie.getTitleEn())) {
			tvMovieNamePrimary.setVisibility(View.GONE);
		} else {
			if(GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
				tvMovieNamePrimary.setVisibility(View.VISIBLE);
				tvMovieNamePrimary.setText(movie.getTitle());
			} else {
				tvMovieNamePrimary.setVisibility(View.VISIBLE);
				tvMovieNamePrimary.setText(movie.getTitleEn());
			}
		}
	}

	@Click( R.id.btnSubmit )
	void onButtonSubmitClicked() {
		// Stars are doubled and truncated, so 3.5 stars submits a score of 7.
		int score = (int) (rbRating.getRating() * 2);
		FireBaseManagement.logEventRating(MovieRatingActivity.this, score, movie.getId(), method);
		FireBaseManagement.logEventScreenTransition(this, "mdp", getString(R.string.opm_rating_movie));
		RatingDetail ratingDetail = new RatingDetail();
		ratingDetail.setObjectId(movie.getId());
		ratingDetail.setObjectType("movie");
		ratingDetail.setScore(score);
		ratingDetail.setContent(tvRatingDescription.getText().toString());
		Intent result = new Intent();
		// is_create_rating is false when the screen was opened with an existing RatingDetail.
		result.putExtra("is_create_rating", isCreate);
		// The new RatingDetail is serialized with Gson and returned under rating_for_submit
		// together with RESULT_OK.
		result.putExtra("rating_for_submit", (new Gson()).toJson(ratingDetail));
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	private void setupOnRatingBarChange() {
		rbRating.setOnRatingBarChangeListener( new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged( RatingBar ratingBar, float rating, boolean fromUser ) {

				// Changes that come from a setRating call, such as the tap adjustment below, are
				// labeled tap; changes made by the user are labeled swipe.
				if(!fromUser)
					method = METHOD_TAP;
				else
					method = METHOD_SWIPE;

				// A rating of zero is raised to half a star, so the score shown is at least 1.
				int score = (int) (rating * 2);
				if( score <= 0 ) {
					ratingBar.setRating( 0.5f );
					score = 1;
				}
				setupSubichaAndDescription( score );
				setButtonSubmitEnable( true );

				// The guide text is hidden once currentRating, updated at each touch-down, no
				// longer equals the default 10.
				if(currentRating != 10) {
					guideRating.setVisibility(View.GONE);
				}
			}
		} );

		rbRating.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Touch-down records the rating before the gesture; any move marks the gesture as
				// a swipe.
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					currentRating = rbRating.getRating();
				}

				if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){
					isSwipe = true;
				}

				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if(!isSwipe){
						// The one-millisecond post makes the adjustment run after the RatingBar
						// has handled the up event, since this listener returns false.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {

								// Adjust a tapped rating by half a star relative to the rating before the touch
								float rateCheck = (rbRating.getRating() * 2) % 2;

								if (rateCheck != 0) {
									if (rbRating.getRating() == currentRating)
										rbRating.setRating(rbRating.getRating() + 0.5f);
								} else {
									if (currentRating != rbRating.getRating() && currentRating + 0.5f != rbRating.getRating()) {
										rbRating.setRating(rbRating.getRating() - 0.5f);
									}
								}
							}
						}, 1);
					}else
						isSwipe = false;
				}
				// Returning false leaves the event to the RatingBar, so it still updates its own
				// rating.
				return false;
			}
		});
	}

	@Click( R.id.closeButton )
	void onCloseButtonClicked() {
		finish();
	}

}
