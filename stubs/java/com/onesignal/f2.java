// Stand-in for the OneSignal SDK's f2 (com.onesignal): only its nested e, the parameters that
// com.onesignal.g3.e.j hands to the shared repository.
package com.onesignal;

public class f2 {

    public static class e {

        /** When the app was paused, in milliseconds. */
        public final long a;

        public e(long pausedAt) {
            this.a = pausedAt;
        }
    }
}
