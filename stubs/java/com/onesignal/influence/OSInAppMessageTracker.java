// Stand-in for the OneSignal SDK's in-app message tracker (com.onesignal.influence).
package com.onesignal.influence;

import com.onesignal.OSLogger;
import com.onesignal.influence.model.OSInfluenceChannel;

public class OSInAppMessageTracker extends OSChannelTracker {

    public static final String TAG = "in_app_message";

    public OSInAppMessageTracker(OSInfluenceDataRepository repository, OSLogger logger) {
        super(repository, logger, TAG, OSInfluenceChannel.IAM);
    }
}
