// Stand-in for ExoPlayer's cast extension (not served): there is no cast device here, so a CastPlayer never
// holds anything to release.
package com.google.android.exoplayer2.ext.cast;

public class CastPlayer {
    public void release() {
    }
}
