// Stand-in for the OneSignal SDK's influence tracker (com.onesignal.g3.a_2): the logic that the
// notification tracker d and the in-app tracker b_2 share.
package com.onesignal.g3;

import com.onesignal.g3.f.a_2.Channel;
import com.onesignal.w0;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class a_2 {

    final c_2 repository;
    private final w0 logger;
    private final String key;
    private final Channel channel;
    private com.onesignal.g3.f.a_2 current;

    a_2(c_2 repository, w0 logger, String key, Channel channel) {
        this.repository = repository;
        this.logger = logger;
        this.key = key;
        this.channel = channel;
        n();
    }

    /** Puts the influence under this tracker's key, with the pause time the repository holds. */
    public void a(JSONObject payload, com.onesignal.g3.f.a_2 influence) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("channel", influence.c().name());
            entry.put("started", influence.started());
            if (repository.params != null) {
                entry.put("paused", repository.params.a);
            }
            payload.put(key, entry);
        } catch (JSONException ex) {
            logger.a("Could not add the " + key + " influence: " + ex);
        }
    }

    public com.onesignal.g3.f.a_2 e() {
        return current;
    }

    /** Starts a fresh influence on this tracker's channel, stamped with the current time. */
    public void n() {
        current = new com.onesignal.g3.f.a_2(channel, repository.time.a());
    }
}
