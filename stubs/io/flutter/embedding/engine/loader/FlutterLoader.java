// Stand-in for Flutter's embedding (not served): names the app bundle folder; nothing is loaded.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    /** Folder of the Dart app bundle inside the APK's assets. */
    private static final String APP_BUNDLE_PATH = "flutter_assets";

    public String findAppBundlePath() {
        return APP_BUNDLE_PATH;
    }
}
