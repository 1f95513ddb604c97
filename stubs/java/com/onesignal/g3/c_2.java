// Stand-in for the OneSignal SDK's influence repository (com.onesignal.g3.c_2): the state both
// trackers of com.onesignal.g3.e share.
package com.onesignal.g3;

import com.onesignal.f2;
import com.onesignal.j1;

public class c_2 {

    final j1 time;
    /** The last parameters q gave, null before any. */
    f2.e params;

    public c_2(j1 timeController) {
        this.time = timeController;
    }

    public void q(f2.e params) {
        this.params = params;
    }
}
