// Stand-in for the shrunk video player library's player interface (c.b.b.a.y); holds its listener y.b_2.
package c.b.b.a;

import c.b.b.a.n0.n;
import c.b.b.a.p0.f;

public interface y {

    interface b_2 {
        void b(w playbackParameters);

        void d(boolean playWhenReady, int playbackState);

        void e(boolean isLoading);

        void h(int repeatMode);

        void i(g0 timeline, Object manifest, int reason);

        void k(int shuffleModeEnabled);

        void l(h error);

        void n();

        void p(n trackGroups, f trackSelections);

        void q(boolean isLoading);
    }
}
