// Stand-in for the OneSignal SDK's influence (com.onesignal.influence.model.OSInfluence): the
// channel a tracker works on and when the influence started.
package com.onesignal.influence.model;

public class OSInfluence {

    private final OSInfluenceChannel channel;
    private final long started;

    public OSInfluence(OSInfluenceChannel channel, long started) {
        this.channel = channel;
        this.started = started;
    }

    public OSInfluenceChannel getInfluenceChannel() {
        return channel;
    }

    /** When the influence started, in milliseconds. */
    public long started() {
        return started;
    }
}
