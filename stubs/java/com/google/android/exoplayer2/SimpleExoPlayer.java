// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2): plays a media source
// through android.media.MediaPlayer and tells its Player.EventListeners its state.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SimpleExoPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;
    private boolean released;
    private SurfaceHolder holder;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mediaPlayer.setDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mediaPlayer.setDisplay(null);
        }
    };

    SimpleExoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(Player.STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException(what, extra));
            return true;
        });
    }

    /** Prepares the source: sets MediaPlayer's data source and prepares it asynchronously. */
    public void prepare(ExtractorMediaSource source) {
        try {
            // A second prepare throws IllegalStateException here, because MediaPlayer accepts a
            // data source only while idle; ExoPlayer's prepare can be called again.
            mediaPlayer.setDataSource(source.factory.context, source.uri);
        } catch (IOException e) {
            fail(new ExoPlaybackException(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            return;
        }
        // Listeners hear only state changes and errors; the loading, timeline, track and seek
        // callbacks that ExoPlayer sends are never called here.
        setState(Player.STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** Sets play-when-ready: once ready, true starts or resumes, false pauses. */
    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (released || state != Player.STATE_READY) {
            return;
        }
        if (play) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Sets the volume of both channels, from 0 (silent) to 1 (full). */
    public void setVolume(float volume) {
        if (!released) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Releases the MediaPlayer; later calls do nothing and listeners hear nothing more. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        listeners.clear();
        if (holder != null) {
            holder.removeCallback(surfaceCallback);
        }
        mediaPlayer.release();
    }

    /** Shows the video on the holder's surface, now if it exists, else once it is created. */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (released) {
            return;
        }
        holder = surfaceHolder;
        surfaceHolder.addCallback(surfaceCallback);
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    private void fail(ExoPlaybackException error) {
        setState(Player.STATE_IDLE);
        post(l -> l.onPlayerError(error));
    }

    private void setState(int newState) {
        state = newState;
        boolean play = playWhenReady;
        post(l -> l.onPlayerStateChanged(play, newState));
    }

    // Listeners hear on the main looper, so one added right after prepare() still gets the "preparing" state.
    private void post(Consumer<Player.EventListener> call) {
        handler.post(() -> {
            for (Player.EventListener l : new ArrayList<>(listeners)) {
                if (!released) {
                    call.accept(l);
                }
            }
        });
    }
}
