// Stand-in for ExoPlayer UI's PlayerView (com.google.android.exoplayer2.ui): a frame with a
// SurfaceView of its own on which the player shows its video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Unlike ExoPlayer's PlayerView, no controls appear and null cannot detach a player.
        player.setVideoSurfaceHolder(surfaceView.getHolder());
    }
}
