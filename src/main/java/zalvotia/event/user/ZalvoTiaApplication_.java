/*
 * Keeps a static reference to the running application and creates the shared-preferences helper
 * before the base class's onCreate runs.
 */
package zalvotia.event.user;

import zalvotia.event.user.utils.SharePref_;

public final class ZalvoTiaApplication_
    extends ZalvoTiaApplication
{

    private static ZalvoTiaApplication INSTANCE_;

    public static ZalvoTiaApplication getInstance() {
        return INSTANCE_;
    }

    /**
     * Lets a test put its own application in place of the running one.
     */
    public static void setForTesting(ZalvoTiaApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        // Sets the instance and mSharePref first, so anything that super.onCreate calls already
        // finds both.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        this.mSharePref = new SharePref_(this);
    }

}
