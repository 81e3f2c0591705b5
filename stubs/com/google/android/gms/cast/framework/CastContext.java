// Stand-in for Google Cast (not served): the app only declares a field of this type; no cast session exists here.
package com.google.android.gms.cast.framework;

public final class CastContext {
    private CastContext() {
    }
}
