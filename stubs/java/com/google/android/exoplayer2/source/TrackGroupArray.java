// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source); only used in
// Player.EventListener.onTracksChanged.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
