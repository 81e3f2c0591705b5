/*
 * Routes lifecycle events to a MyLifecycleListener through direct calls instead of reflection.
 * ON_START calls connectListener and ON_STOP calls disconnectListener, but when a
 * MethodCallsLogger is given, each call happens only if approveCall allows it. Calls flagged
 * onAny, and all other events, do nothing.
 */
package zalvotia.event.user.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final MyLifecycleListener mReceiver;

    MyLifecycleListener_LifecycleAdapter(MyLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("connectListener", 1)) {
                this.mReceiver.connectListener();
            }
        } else if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("disconnectListener", 1))) {
            this.mReceiver.disconnectListener();
        }
    }
}
