// Stand-in for the OneSignal SDK's in-app message tracker (com.onesignal.g3.b_2).
package com.onesignal.g3;

import com.onesignal.g3.f.a_2.Channel;
import com.onesignal.w0;

public class b_2 extends a_2 {

    public static final String f = "in_app_message";

    public b_2(c_2 repository, w0 logger) {
        super(repository, logger, f, Channel.IN_APP_MESSAGE);
    }
}
