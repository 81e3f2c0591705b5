package zalvotia.event.user.ui.constain;

public final class ConstantUtils {

    /**
     * Path part of a web movie-detail link, e.g. {@code https://tixhub.example/movie/<slug>-m<movieId>};
     * the movie id follows the last '-' with the prefix "m".
     */
    public static final String DEEP_LINK_WEB_MOVIE_DETAIL_KEY = "/movie/";

    private ConstantUtils() {
    }
}
