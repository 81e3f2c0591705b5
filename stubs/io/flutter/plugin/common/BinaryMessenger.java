// Stand-in for Flutter's embedding (not served): the engine's message link between native code and Dart, with
// no Dart behind it. Native code registers handlers and invokes methods through MethodChannel; a test plays the
// Dart side: callFromDart(...) delivers a method call to the handler of a channel and returns the Reply, and
// getCallsToDart(...) lists the methods native code invoked toward Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();
    private boolean detached;

    synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    synchronized void sendToDart(String channel, MethodCall call) {
        if (detached) {
            return; // a detached engine drops its messages
        }
        List<MethodCall> calls = callsToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            callsToDart.put(channel, calls);
        }
        calls.add(call);
    }

    /** Ends the link (the engine was destroyed). */
    public synchronized void detach() {
        detached = true;
    }

    /**
     * Plays Dart: delivers {@code method} with {@code arguments} to the handler registered on {@code channel}.
     * The Reply holds what the handler answered (now, or later for handlers that answer asynchronously); a
     * channel without handler answers notImplemented, as Flutter does.
     */
    public Reply callFromDart(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            if (detached) {
                throw new IllegalStateException("The engine of this messenger was destroyed");
            }
            handler = handlers.get(channel);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The methods native code invoked toward Dart on {@code channel}, oldest first. */
    public synchronized List<MethodCall> getCallsToDart(String channel) {
        List<MethodCall> calls = callsToDart.get(channel);
        return calls == null ? new ArrayList<MethodCall>() : new ArrayList<>(calls);
    }

    /** What the native handler answered to one call from Dart. */
    public static class Reply implements MethodChannel.Result {
        private boolean replied;
        private boolean notImplemented;
        private Object result;
        private String errorCode;

        @Override
        public synchronized void success(Object result) {
            markReplied();
            this.result = result;
        }

        @Override
        public synchronized void error(String errorCode, String errorMessage, Object errorDetails) {
            markReplied();
            this.errorCode = errorCode;
        }

        @Override
        public synchronized void notImplemented() {
            markReplied();
            notImplemented = true;
        }

        private void markReplied() {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
        }

        public synchronized boolean isReplied() {
            return replied;
        }

        public synchronized boolean isSuccess() {
            return replied && errorCode == null && !notImplemented;
        }

        /** The value given to success(...). */
        public synchronized Object getResult() {
            return result;
        }
    }
}
