// Stand-in for the shrunk video player library's player (c.b.b.a.f0): plays a media source through
// android.media.MediaPlayer and tells y.b_2 listeners its state (2 preparing, 3 ready, 4 ended).
package c.b.b.a;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import c.b.b.a.n0.d;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class f0 {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<y.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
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

    f0() {
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(3);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(4));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new h(what, extra));
            return true;
        });
    }

    /** Prepares the source: sets MediaPlayer's data source and prepares it asynchronously. */
    public void c(d source) {
        try {
            mediaPlayer.setDataSource(source.factory.context, source.uri);
        } catch (IOException e) {
            fail(new h(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            return;
        }
        setState(2);
        mediaPlayer.prepareAsync();
    }

    public void Q(y.b_2 listener) {
        listeners.add(listener);
    }

    /** Sets play-when-ready: once ready, true starts or resumes, false pauses. */
    public void G(boolean play) {
        playWhenReady = play;
        if (released || state != 3) {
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
    public void a() {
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
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (released) {
            return;
        }
        holder = surfaceHolder;
        surfaceHolder.addCallback(surfaceCallback);
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    private void fail(h error) {
        setState(1);
        post(l -> l.l(error));
    }

    private void setState(int newState) {
        state = newState;
        boolean play = playWhenReady;
        post(l -> l.d(play, newState));
    }

    // Listeners hear on the main looper, so one added right after c() still gets the "preparing" state.
    private void post(Consumer<y.b_2> call) {
        handler.post(() -> {
            for (y.b_2 l : new ArrayList<>(listeners)) {
                if (!released) {
                    call.accept(l);
                }
            }
        });
    }
}
