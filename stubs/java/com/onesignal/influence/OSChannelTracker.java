// Stand-in for the OneSignal SDK's influence tracker (com.onesignal.influence.OSChannelTracker):
// the logic that the notification tracker and the in-app message tracker share.
package com.onesignal.influence;

import com.onesignal.OSLogger;
import com.onesignal.influence.model.OSInfluence;
import com.onesignal.influence.model.OSInfluenceChannel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OSChannelTracker {

    final OSInfluenceDataRepository repository;
    private final OSLogger logger;
    private final String key;
    private final OSInfluenceChannel channel;
    private OSInfluence current;

    OSChannelTracker(OSInfluenceDataRepository repository, OSLogger logger, String key, OSInfluenceChannel channel) {
        this.repository = repository;
        this.logger = logger;
        this.key = key;
        this.channel = channel;
        initInfluencedTypeFromCache();
    }

    /** Puts the influence under this tracker's key, with the pause time the repository holds. */
    public void addSessionData(JSONObject payload, OSInfluence influence) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("channel", influence.getInfluenceChannel().name());
            entry.put("started", influence.started());
            if (repository.params != null) {
                entry.put("paused", repository.params.pausedAt);
            }
            payload.put(key, entry);
        } catch (JSONException ex) {
            logger.warning("Could not add the " + key + " influence: " + ex);
        }
    }

    public OSInfluence getCurrentSessionInfluence() {
        return current;
    }

    /** Starts a fresh influence on this tracker's channel, stamped with the current time. */
    public void initInfluencedTypeFromCache() {
        // The SDK reads the influence type cached in its repository here; this stub ignores any
        // cache.
        current = new OSInfluence(channel, repository.time.getCurrentTimeMillis());
    }
}
