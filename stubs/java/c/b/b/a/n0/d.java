// Stand-in for the shrunk video player library's media source (c.b.b.a.n0.d): a Uri read through a
// data source factory; d.b_2 is its factory.
package c.b.b.a.n0;

import android.net.Uri;

import c.b.b.a.q0.k;

public class d {
    public final k factory;
    public final Uri uri;

    d(k factory, Uri uri) {
        this.factory = factory;
        this.uri = uri;
    }

    public static class b_2 {
        private final k factory;

        public b_2(k factory) {
            this.factory = factory;
        }

        public d a(Uri uri) {
            return new d(factory, uri);
        }
    }
}
