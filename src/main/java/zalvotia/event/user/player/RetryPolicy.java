/*
 * Load error policy that gives up on no loadable: the minimum retry count is Integer.MAX_VALUE and
 * every retry waits a fixed delay.
 */
package zalvotia.event.user.player;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class RetryPolicy extends DefaultLoadErrorHandlingPolicy {
    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return Integer.MAX_VALUE;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return 5000L; // Keep retrying every 5 seconds.
    }
}
