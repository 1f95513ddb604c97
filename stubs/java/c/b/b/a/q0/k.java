// Stand-in for the shrunk video player library's data source factory (c.b.b.a.q0.k): keeps the
// context the media is opened with and the user agent.
package c.b.b.a.q0;

import android.content.Context;

public class k {
    public final Context context;
    public final String userAgent;

    public k(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
