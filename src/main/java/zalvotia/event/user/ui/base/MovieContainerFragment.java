/*
 * Container fragment that shows a MovieFragment_, forwarding the deepLinkMovieID argument it
 * received.
 */
package zalvotia.event.user.ui.base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import zalvotia.event.user.ui.movie.MovieFragment_;

@EFragment
public class MovieContainerFragment extends BaseContainerFragment {

    /**
     * Passed on unchanged, so a missing argument reaches MovieFragment_ as null.
     */
    @FragmentArg
    String deepLinkMovieID;

    @AfterViews
    @Override
    protected void afterViews() {
        replaceFragment(MovieFragment_.builder().deepLinkMovieID(deepLinkMovieID).build(), true, false);
    }

}
