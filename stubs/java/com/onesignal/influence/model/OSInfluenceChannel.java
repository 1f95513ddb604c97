// Stand-in for the OneSignal SDK's influence channel (com.onesignal.influence.model): what a
// tracker follows.
package com.onesignal.influence.model;

public enum OSInfluenceChannel {
    IAM,
    NOTIFICATION
}
