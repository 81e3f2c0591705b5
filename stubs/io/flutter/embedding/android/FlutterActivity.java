// Stand-in for Flutter's embedding (not served): an Activity that takes the engine its subclass provides and
// shows an empty surface where Flutter would draw; the engine's Dart side is played through its messenger.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        setContentView(new FrameLayout(this));
    }

    /** Hook for subclasses to hand over the engine this activity shows. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** The engine this activity shows (null before onCreate). */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
