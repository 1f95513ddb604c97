/*
 * Exercises a real OSTrackerFactory under Robolectric with a real time provider and logger,
 * checking which trackers receive session data, the order of the channel lists, the entry-action
 * rules, and that cache loading and parameters saved through the factory reach the trackers. JUnit
 * builds a new test instance for each method, so each test gets a fresh factory.
 */
package com.onesignal.influence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.onesignal.OSLogger;
import com.onesignal.OSTime;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalRemoteParams;
import com.onesignal.influence.model.OSInfluence;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker factory OSTrackerFactory: forwarding, order and the entry-action rules. */
@RunWith(RobolectricTestRunner.class)
public class OSTrackerFactoryTest {

    private final OSTrackerFactory factory = new OSTrackerFactory(new OSTime(), new OSLogger());

    @Test
    public void forwardsOnlyNotificationInfluencesToTheNotificationTracker() throws Exception {
        JSONObject payload = new JSONObject();
        // getInfluences holds both trackers' influences, so the in-app entry is passed in as well;
        // its absence from the payload proves the factory drops it.
        factory.addSessionData(payload, factory.getInfluences());

        assertTrue(payload.has(OSNotificationTracker.TAG));
        assertEquals("NOTIFICATION", payload.getJSONObject(OSNotificationTracker.TAG).getString("channel"));
        assertFalse(payload.has(OSInAppMessageTracker.TAG));
    }

    @Test
    public void listsTheNotificationTrackerFirstAndLeavesTheInAppOneOutOfTheSession() {
        // List equality compares elements in order, so this also checks that the notification
        // tracker comes first.
        assertEquals(Arrays.asList(factory.getNotificationChannelTracker(), factory.getIAMChannelTracker()),
                factory.getChannels());
        assertTrue(factory.getNotificationChannelTracker() instanceof OSNotificationTracker);
        assertTrue(factory.getIAMChannelTracker() instanceof OSInAppMessageTracker);

        List<OSInfluence> influences = factory.getSessionInfluences();
        assertEquals(1, influences.size());
        // The same object, not merely an equal one, shows the list is filled straight from the
        // tracker.
        assertSame(factory.getNotificationChannelTracker().getCurrentSessionInfluence(), influences.get(0));
        assertEquals(2, factory.getInfluences().size());
    }

    @Test
    public void entryActionDecidesTheTrackers() {
        assertSame(factory.getNotificationChannelTracker(),
                factory.getChannelByEntryAction(OneSignal.AppEntryAction.NOTIFICATION_CLICK));
        // APP_OPEN is not a notification click, so no tracker is chosen.
        assertNull(factory.getChannelByEntryAction(OneSignal.AppEntryAction.APP_OPEN));

        assertTrue(factory.getChannelsToResetByEntryAction(OneSignal.AppEntryAction.APP_CLOSE).isEmpty());
        assertEquals(Arrays.asList(factory.getNotificationChannelTracker(), factory.getIAMChannelTracker()),
                factory.getChannelsToResetByEntryAction(OneSignal.AppEntryAction.APP_OPEN));
        // A notification click keeps the notification tracker out of the reset list while still
        // resetting the in-app one.
        assertEquals(Arrays.asList(factory.getIAMChannelTracker()),
                factory.getChannelsToResetByEntryAction(OneSignal.AppEntryAction.NOTIFICATION_CLICK));
    }

    @Test
    public void freshInfluencesAndSharedParametersReachBothTrackers() throws Exception {
        OSInfluence before = factory.getNotificationChannelTracker().getCurrentSessionInfluence();
        factory.initFromCache();
        // A different object after initFromCache shows the tracker rebuilt its current influence
        // from the cache.
        assertNotSame(before, factory.getNotificationChannelTracker().getCurrentSessionInfluence());

        factory.saveInfluenceParams(new OneSignalRemoteParams.InfluenceParams(42));
        JSONObject payload = new JSONObject();
        factory.addSessionData(payload, factory.getSessionInfluences());
        OSChannelTracker inApp = factory.getIAMChannelTracker();
        // The in-app influence is added through its tracker directly, because the factory's
        // addSessionData forwards only NOTIFICATION entries.
        inApp.addSessionData(payload, inApp.getCurrentSessionInfluence());
        // The value saved once through the factory shows up under "paused" for both trackers,
        // which holds only because they share one repository.
        assertEquals(42, payload.getJSONObject(OSNotificationTracker.TAG).getLong("paused"));
        assertEquals(42, payload.getJSONObject(OSInAppMessageTracker.TAG).getLong("paused"));
    }
}
