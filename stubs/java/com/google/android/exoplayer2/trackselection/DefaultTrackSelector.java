// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection);
// MediaPlayer picks tracks itself.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
