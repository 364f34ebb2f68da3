/*
 * Drives the shared tracker with real screen broadcasts under Robolectric and records what comes
 * out of it: listened collects each value given to the callback registered in setUp, and session
 * collects each value given to the registered session's receiver. The tracker and the session
 * registry are static and outlive a test, so setUp and tearDown pair up around each one.
 */
package com.iab.omid.library.startapp.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateTrackerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<Boolean> listened = new ArrayList<>();
    private final List<Boolean> session = new ArrayList<>();
    private final b tracker = b.a();

    @Before
    public void setUp() {
        // The session is registered before the tracker starts; by the first assertion it has
        // already received true, while listened is still empty.
        a.a().b().add(new com.iab.omid.library.startapp.adsession.b(session::add));
        tracker.a(context);
        tracker.a(listened::add);
        tracker.b();
    }

    @After
    public void tearDown() {
        // Stops the tracker and empties the static registry, so no session from this test receives
        // another test's broadcasts.
        tracker.c();
        a.a().b().clear();
    }

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        // Robolectric delivers broadcasts through the main looper, and idling it runs the
        // receivers before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenStateReachesSessionsAndListener() {
        assertEquals(Arrays.asList(true), session);
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertFalse(tracker.d());
        assertEquals(Arrays.asList(false), listened);
        assertEquals(Arrays.asList(true, false), session);
        broadcast(Intent.ACTION_USER_PRESENT);
        assertTrue(tracker.d());
        assertEquals(Arrays.asList(false, true), listened);
        assertEquals(Arrays.asList(true, false, true), session);

        // After c(), a further screen-off must add nothing to session.
        tracker.c();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(Arrays.asList(true, false, true), session);
    }

    @Test
    public void screenOnBehindKeyguardStaysInactive() {
        broadcast(Intent.ACTION_SCREEN_OFF);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        // With the keyguard locked, screen-on leaves d() false and adds no entry to listened. Only
        // the second screen-on, after unlocking, yields true, which gives [false, true].
        broadcast(Intent.ACTION_SCREEN_ON);
        assertFalse(tracker.d());
        shadowOf(keyguard).setKeyguardLocked(false);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(tracker.d());
        assertEquals(Arrays.asList(false, true), listened);
    }
}
