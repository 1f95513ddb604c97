// Stand-in for the shrunk video player library's utilities (c.b.b.a.r0.w): builds a user agent.
package c.b.b.a.r0;

import android.content.Context;
import android.os.Build;

public class w {

    public static String v(Context context, String name) {
        return name + " (" + context.getPackageName() + ") Android " + Build.VERSION.RELEASE;
    }
}
