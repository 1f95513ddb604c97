// Stand-in for the shrunk video player library's playback error (c.b.b.a.h): carries MediaPlayer's what/extra.
package c.b.b.a;

public class h extends Exception {
    public final int what;
    public final int extra;

    public h(int what, int extra) {
        super("MediaPlayer error " + what + ", " + extra);
        this.what = what;
        this.extra = extra;
    }
}
