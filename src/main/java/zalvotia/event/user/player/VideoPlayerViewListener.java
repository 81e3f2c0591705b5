/*
 * Callbacks VideoPlayerView sends for fullscreen toggles, share taps, comment toggles and player
 * errors; onShowComment receives true when comments are shown.
 */
package zalvotia.event.user.player;

public interface VideoPlayerViewListener {
     void onOpenFullscreen(boolean isFullscreen);
     void onShareVideo();
     void onShowComment(boolean isHide);
     void onPlayerError(Exception error);
}
