// Stand-in for ExoPlayer's TrackSelectionArray (com.google.android.exoplayer2.trackselection);
// only used in Player.EventListener.onTracksChanged.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
