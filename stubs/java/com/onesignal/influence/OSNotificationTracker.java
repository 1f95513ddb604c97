// Stand-in for the OneSignal SDK's notification tracker (com.onesignal.influence).
package com.onesignal.influence;

import com.onesignal.OSLogger;
import com.onesignal.influence.model.OSInfluenceChannel;

public class OSNotificationTracker extends OSChannelTracker {

    public static final String TAG = "notification";

    public OSNotificationTracker(OSInfluenceDataRepository repository, OSLogger logger) {
        super(repository, logger, TAG, OSInfluenceChannel.NOTIFICATION);
    }
}
