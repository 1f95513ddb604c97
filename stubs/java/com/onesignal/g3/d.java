// Stand-in for the OneSignal SDK's notification tracker (com.onesignal.g3.d).
package com.onesignal.g3;

import com.onesignal.g3.f.a_2.Channel;
import com.onesignal.w0;

public class d extends a_2 {

    public static final String f = "notification";

    public d(c_2 repository, w0 logger) {
        super(repository, logger, f, Channel.NOTIFICATION);
    }
}
