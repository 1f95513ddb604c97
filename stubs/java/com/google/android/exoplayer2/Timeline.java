// Stand-in for ExoPlayer's Timeline (com.google.android.exoplayer2); only used in
// Player.EventListener.onTimelineChanged.
package com.google.android.exoplayer2;

public class Timeline {
}
