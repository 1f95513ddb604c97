// Stand-in for the shrunk video player library's player factory (c.b.b.a.j): builds an f0 player.
package c.b.b.a;

import android.content.Context;

import c.b.b.a.p0.b_2;

public class j {

    public static f0 a(Context context, b_2 trackSelector) {
        return new f0();
    }
}
