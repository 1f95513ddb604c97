package com.onesignal.g3;

import com.onesignal.f2;
import com.onesignal.j1;
import com.onesignal.s1;
import com.onesignal.w0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Holds two entries, keyed by b_2.f and d.f, which share one c_2 built from the time controller.
 */
public class e {

    private ConcurrentHashMap<String, a_2> a_5 = new ConcurrentHashMap();
    private c_2 b;

    public e(j1 timeController, w0 logger) {
        b = new c_2(timeController);
        a_5.put(b_2.f, new b_2(this.b, logger));
        a_5.put(d.f, new d(this.b, logger));
    }
    /**
     * Only NOTIFICATION entries are forwarded, to g(). Every other kind is ignored.
     */
    public void a(JSONObject payload, List<com.onesignal.g3.f.a_2> list) {
        for (com.onesignal.g3.f.a_2 entry: list) {
            switch (entry.c()) {
                case NOTIFICATION:
                    g().a(payload, entry);
                    break;
                default:
                    break;
            }
        }
    }

    public a_2 b(s1.o decision) {
        if (decision.e()) {
            return g();
        } else {
            return null;
        }
    }

    /**
     * The g() entry comes first, then e(). The null checks drop keys absent from the map.
     */
    public List<a_2> c() {
        List<a_2> channels = new ArrayList<>();
        a_2 notificationChannel = g();
        if (notificationChannel != null) {
            channels.add(notificationChannel);
        }

        a_2 inAppChannel = e();
        if (inAppChannel != null) {
            channels.add(inAppChannel);
        }

        return channels;
    }

    public List<a_2> d(s1.o decision) {
        List<a_2> channels = new ArrayList<>();
        // When b() holds, the result is empty regardless of d().
        if (decision.b()) {
            // Return early with empty channels list...
            return channels;
        }
        if (decision.d()) {
            a_2 notificationChannel = g();
            if (notificationChannel != null) {
                channels.add(notificationChannel);
            }
        }

        // The e() entry is added whenever b() is false, independent of d().
        a_2 inAppChannel = e();
        if (inAppChannel != null) {
            channels.add(inAppChannel);
        }

        return channels;
    }

    public a_2 e() {
        return a_5.get(b_2.f);
    }

    public List<com.onesignal.g3.f.a_2> f() {
        List<com.onesignal.g3.f.a_2> entries = new ArrayList();
        // Covers every entry. ConcurrentHashMap iteration order is unspecified.
        for (a_2 channel: a_5.values()) {
            entries.add(channel.e());
        }
        return entries;
    }

    public a_2 g() {
        return a_5.get(d.f);
    }

    public List<com.onesignal.g3.f.a_2> h() {
        List<com.onesignal.g3.f.a_2> entries = new ArrayList();

        for (a_2 channel: a_5.values()) {
            // Instances of b_2 are left out, so with the constructor's entries only d's
            // contributes.
            if ( channel instanceof b_2) continue;

            entries.add(channel.e());
        }
        return entries;
    }

    public void i() {
        for (a_2 channel: a_5.values()) {
            channel.n();
        }
    }

    /**
     * Both entries share this c_2, so the change reaches them both.
     */
    public void j(f2.e paused) {
        b.q(paused);
    }
}
