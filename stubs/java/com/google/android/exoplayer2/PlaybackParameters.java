// Stand-in for ExoPlayer's PlaybackParameters (com.google.android.exoplayer2); only used in
// Player.EventListener.onPlaybackParametersChanged.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
