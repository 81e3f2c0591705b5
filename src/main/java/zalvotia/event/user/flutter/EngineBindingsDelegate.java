package zalvotia.event.user.flutter;

/**
 * What the screen hosting a Flutter engine does when the Dart side moves on to the native screens.
 */
public interface EngineBindingsDelegate {
    void onNext();
}
