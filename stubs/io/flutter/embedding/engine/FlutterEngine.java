// Stand-in for Flutter's embedding (not served): an engine is its DartExecutor (entrypoint and messenger);
// no Dart VM, no rendering.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Ends the engine: its messenger takes no more calls either way. */
    public void destroy() {
        dartExecutor.getBinaryMessenger().detach();
    }
}
