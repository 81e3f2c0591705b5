/*
 * Forwards process lifecycle events to the application: ON_START calls connectListener, ON_STOP
 * calls disconnectListener, and every other event is ignored.
 */
package zalvotia.event.user;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ZalvoTiaApplication_LifecycleAdapter implements GeneratedAdapter {
  final ZalvoTiaApplication mReceiver;

  ZalvoTiaApplication_LifecycleAdapter(ZalvoTiaApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // ON_ANY dispatches are skipped because the receiver declares no such handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, approveCall lets each method run only once per event.
      if (!hasLogger || logger.approveCall("connectListener", 1)) {
        mReceiver.connectListener();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("disconnectListener", 1)) {
        mReceiver.disconnectListener();
      }
      return;
    }
  }
}
