// Stand-in for ExoPlayer's ExoPlaybackException (com.google.android.exoplayer2): carries
// MediaPlayer's what/extra.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    /**
     * MediaPlayer codes are carried here; ExoPlayer's exception carries an error type and a cause.
     */
    public final int what;
    public final int extra;

    public ExoPlaybackException(int what, int extra) {
        super("MediaPlayer error " + what + ", " + extra);
        this.what = what;
        this.extra = extra;
    }
}
