// Stand-in for Flutter's embedding (not served): records the Dart entrypoint an engine was started with and
// carries the engine's messenger; no Dart code runs. A test reads getDartEntrypointArgs() and plays the Dart side
// through getBinaryMessenger().
package io.flutter.embedding.engine.dart;

import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private DartEntrypoint dartEntrypoint;
    private List<String> dartEntrypointArgs;

    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> args) {
        if (dartEntrypoint != null) {
            throw new IllegalStateException("This engine is already running " + dartEntrypoint);
        }
        dartEntrypoint = entrypoint;
        dartEntrypointArgs = args;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public List<String> getDartEntrypointArgs() {
        return dartEntrypointArgs;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint(" + pathToBundle + ", function: " + dartEntrypointFunctionName + ")";
        }
    }
}
