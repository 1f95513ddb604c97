/*
 * Builds one notification tracker and one in-app message tracker over a single shared data
 * repository, then routes session data, influence lists, cache loading and remote parameters to
 * them. The map is filled only in the constructor, so the two TAG lookups always find their
 * tracker unless the map is changed elsewhere. The entry action chooses the trackers: a
 * notification click selects the notification tracker, and the reset list depends on whether the
 * app opens, closes or neither. Saving parameters through the repository reaches both trackers at
 * once, because neither holds its own copy.
 */
package com.onesignal.influence;

import com.onesignal.OSLogger;
import com.onesignal.OSTime;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalRemoteParams;
import com.onesignal.influence.model.OSInfluence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Holds two trackers, keyed by OSInAppMessageTracker.TAG and OSNotificationTracker.TAG, which share
 * one OSInfluenceDataRepository built from the time provider.
 */
public class OSTrackerFactory {

    /**
     * Keyed by each tracker class's TAG; the getters below look trackers up only by those two
     * keys.
     */
    private ConcurrentHashMap<String, OSChannelTracker> trackers = new ConcurrentHashMap<>();
    private OSInfluenceDataRepository dataRepository;

    public OSTrackerFactory(OSTime timeProvider, OSLogger logger) {
        // The repository must exist before the trackers are built, because both constructors
        // receive this same instance.
        dataRepository = new OSInfluenceDataRepository(timeProvider);
        trackers.put(OSInAppMessageTracker.TAG, new OSInAppMessageTracker(this.dataRepository, logger));
        trackers.put(OSNotificationTracker.TAG, new OSNotificationTracker(this.dataRepository, logger));
    }
    /**
     * Only NOTIFICATION entries are forwarded, to the notification tracker. Every other kind is
     * ignored.
     */
    public void addSessionData(JSONObject payload, List<OSInfluence> list) {
        for (OSInfluence entry: list) {
            // Routing depends only on the influence's channel, so a list holding several
            // NOTIFICATION entries calls the notification tracker once per entry.
            switch (entry.getInfluenceChannel()) {
                case NOTIFICATION:
                    getNotificationChannelTracker().addSessionData(payload, entry);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only a notification click maps to a tracker; APP_OPEN and every other action return null, so
     * callers must check the result.
     */
    public OSChannelTracker getChannelByEntryAction(OneSignal.AppEntryAction entryAction) {
        if (entryAction.isNotificationClick()) {
            return getNotificationChannelTracker();
        } else {
            return null;
        }
    }

    /**
     * The notification tracker comes first, then the in-app one. The null checks drop keys absent
     * from the map.
     */
    public List<OSChannelTracker> getChannels() {
        List<OSChannelTracker> channels = new ArrayList<>();
        OSChannelTracker notificationChannel = getNotificationChannelTracker();
        if (notificationChannel != null) {
            channels.add(notificationChannel);
        }

        OSChannelTracker inAppChannel = getIAMChannelTracker();
        if (inAppChannel != null) {
            channels.add(inAppChannel);
        }

        return channels;
    }

    /**
     * Traced through the branches: APP_CLOSE gives an empty list, APP_OPEN gives the notification
     * tracker then the in-app one, and NOTIFICATION_CLICK gives the in-app tracker alone.
     */
    public List<OSChannelTracker> getChannelsToResetByEntryAction(OneSignal.AppEntryAction entryAction) {
        List<OSChannelTracker> channels = new ArrayList<>();
        // When the app closes, the result is empty regardless of isAppOpen().
        if (entryAction.isAppClose()) {
            // Return early with empty channels list...
            return channels;
        }
        if (entryAction.isAppOpen()) {
            OSChannelTracker notificationChannel = getNotificationChannelTracker();
            if (notificationChannel != null) {
                channels.add(notificationChannel);
            }
        }

        // The in-app tracker is added whenever the app does not close, independent of
        // isAppOpen().
        OSChannelTracker inAppChannel = getIAMChannelTracker();
        if (inAppChannel != null) {
            channels.add(inAppChannel);
        }

        return channels;
    }

    public OSChannelTracker getIAMChannelTracker() {
        return trackers.get(OSInAppMessageTracker.TAG);
    }

    /**
     * Returns one influence per tracker in the map, so two with the constructor's entries,
     * including the in-app one that getSessionInfluences leaves out.
     */
    public List<OSInfluence> getInfluences() {
        List<OSInfluence> entries = new ArrayList<>();
        // Covers every entry. ConcurrentHashMap iteration order is unspecified.
        for (OSChannelTracker channel: trackers.values()) {
            entries.add(channel.getCurrentSessionInfluence());
        }
        return entries;
    }

    public OSChannelTracker getNotificationChannelTracker() {
        return trackers.get(OSNotificationTracker.TAG);
    }

    public List<OSInfluence> getSessionInfluences() {
        List<OSInfluence> entries = new ArrayList<>();

        for (OSChannelTracker channel: trackers.values()) {
            // In-app message trackers are left out, so with the constructor's entries only the
            // notification tracker contributes.
            if ( channel instanceof OSInAppMessageTracker) continue;

            entries.add(channel.getCurrentSessionInfluence());
        }
        return entries;
    }

    /**
     * Each tracker reloads its influence type from the cache; afterwards a tracker may return a
     * different influence object, so lists built earlier keep the old ones.
     */
    public void initFromCache() {
        for (OSChannelTracker channel: trackers.values()) {
            channel.initInfluencedTypeFromCache();
        }
    }

    /**
     * Both trackers share this data repository, so the change reaches them both.
     */
    public void saveInfluenceParams(OneSignalRemoteParams.InfluenceParams influenceParams) {
        dataRepository.saveInfluenceParams(influenceParams);
    }
}
