/*
 * Hosts MovieDetailFragment for a movie id and, when opened from a notification, sends Back to the
 * main screen instead of the previous one.
 */
package zalvotia.event.user.ui.movie;

import android.content.Intent;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.main.MainActivity_;

public class MovieDetailsActivity extends BaseActivity {
  String movieId;
  boolean isFromNotification;
  @Override
  protected void afterViews() {
    // isFromTimeSection is not passed, so the fragment keeps that field's initial value.
    MovieDetailFragment fragment = MovieDetailFragment_.builder().movieId(movieId).isFromNotification(isFromNotification).build();
    replaceFragment(fragment, R.id.frMovieDetail ,true);
  }

  @Override
  public void onBackPressed() {
    if (!isFromNotification){
      super.onBackPressed();
    }else {
      MainActivity_.intent(MovieDetailsActivity.this).isViewMovie(true).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
      finish();
    }
  }
}
