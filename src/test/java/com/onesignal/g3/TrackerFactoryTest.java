package com.onesignal.g3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.onesignal.f2;
import com.onesignal.j1;
import com.onesignal.s1;
import com.onesignal.w0;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker factory com.onesignal.g3.e: forwarding, order and the entry-action rules. */
@RunWith(RobolectricTestRunner.class)
public class TrackerFactoryTest {

    private final e factory = new e(new j1(), new w0());

    @Test
    public void forwardsOnlyNotificationInfluencesToTheNotificationTracker() throws Exception {
        JSONObject payload = new JSONObject();
        factory.a(payload, factory.f());

        assertTrue(payload.has(d.f));
        assertEquals("NOTIFICATION", payload.getJSONObject(d.f).getString("channel"));
        assertFalse(payload.has(b_2.f));
    }

    @Test
    public void listsTheNotificationTrackerFirstAndLeavesTheInAppOneOutOfH() {
        assertEquals(Arrays.asList(factory.g(), factory.e()), factory.c());
        assertTrue(factory.g() instanceof d);
        assertTrue(factory.e() instanceof b_2);

        List<com.onesignal.g3.f.a_2> influences = factory.h();
        assertEquals(1, influences.size());
        assertSame(factory.g().e(), influences.get(0));
        assertEquals(2, factory.f().size());
    }

    @Test
    public void entryActionDecidesTheTrackers() {
        assertSame(factory.g(), factory.b(s1.o.NOTIFICATION_CLICK));
        assertNull(factory.b(s1.o.APP_OPEN));

        assertTrue(factory.d(s1.o.APP_CLOSE).isEmpty());
        assertEquals(Arrays.asList(factory.g(), factory.e()), factory.d(s1.o.APP_OPEN));
        assertEquals(Arrays.asList(factory.e()), factory.d(s1.o.NOTIFICATION_CLICK));
    }

    @Test
    public void freshInfluencesAndSharedParametersReachBothTrackers() throws Exception {
        com.onesignal.g3.f.a_2 before = factory.g().e();
        factory.i();
        assertNotSame(before, factory.g().e());

        factory.j(new f2.e(42));
        JSONObject payload = new JSONObject();
        factory.a(payload, factory.h());
        factory.e().a(payload, factory.e().e());
        assertEquals(42, payload.getJSONObject(d.f).getLong("paused"));
        assertEquals(42, payload.getJSONObject(b_2.f).getLong("paused"));
    }
}
