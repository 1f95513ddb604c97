// Stand-in for the OneSignal SDK's OneSignalRemoteParams (com.onesignal): only its nested
// InfluenceParams, the parameters that OSTrackerFactory.saveInfluenceParams hands to the shared
// repository.
package com.onesignal;

public class OneSignalRemoteParams {

    public static class InfluenceParams {

        /** When the app was paused, in milliseconds. */
        public final long pausedAt;

        public InfluenceParams(long pausedAt) {
            this.pausedAt = pausedAt;
        }
    }
}
