// Stand-in for the OneSignal SDK's influence (com.onesignal.g3.f.a_2): the channel a tracker
// works on and when the influence started.
package com.onesignal.g3.f;

public class a_2 {

    public enum Channel {
        NOTIFICATION,
        IN_APP_MESSAGE
    }

    private final Channel channel;
    private final long started;

    public a_2(Channel channel, long started) {
        this.channel = channel;
        this.started = started;
    }

    public Channel c() {
        return channel;
    }

    /** When the influence started, in milliseconds. */
    public long started() {
        return started;
    }
}
