/*
 * Handles the server reply to an unfollow request for MovieDetailFragment, clearing the follow
 * flag on success and restoring the followed state and count on failure.
 */
package zalvotia.event.user.ui.movie;

import android.content.Context;

import java.util.List;

import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.SocialResponse;

class UnfollowMovieCallback extends ApiCallbackMovie<SocialResponse> {
    final MovieDetailFragment fragment;

    UnfollowMovieCallback(MovieDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(SocialResponse socialResponse) {
        // Only the flag changes here; the button state and the count on screen are kept as they
        // are.
        this.fragment.isFollowed = false;
    }

    // Unfollow request failed: revert the optimistic unfollow state and count
    @Override
    public void failure(List<MovieBaseResponse.Errors> listError) {
        this.fragment.setupFollowButtonStatus(true);
        this.fragment.addLocalFollowers(1);
    }
}
