// Stand-in for the OneSignal SDK's influence repository (com.onesignal.influence): the state both
// trackers of OSTrackerFactory share.
package com.onesignal.influence;

import com.onesignal.OSTime;
import com.onesignal.OneSignalRemoteParams;

public class OSInfluenceDataRepository {

    final OSTime time;
    /** The last parameters saveInfluenceParams gave, null before any. */
    OneSignalRemoteParams.InfluenceParams params;

    public OSInfluenceDataRepository(OSTime timeProvider) {
        this.time = timeProvider;
    }

    public void saveInfluenceParams(OneSignalRemoteParams.InfluenceParams params) {
        this.params = params;
    }
}
