/*
 * Gives every screen test the same steps: open an activity through Robolectric's full setup, tap a
 * view and drain the main looper, then read the next started intent or the latest toast.
 * nextStarted takes the intent it returns off the queue, so each check on a start consumes it for
 * the checks after it.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the screen tests: open a screen as the app does, tap a view, read what it did.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Uses an explicit intent for the class itself, as a plain start from inside the app would.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        // Runs everything on the main looper that is due now; delayed work waits until a test
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails with the expected screen's name when nothing was started, and returns the intent so
     * callers can read its extras.
     */
    static Intent assertOpens(Class<?> screen) {
        Intent started = nextStarted();
        assertNotNull("nothing was started, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view and checks that the screen only shows the toast and starts nothing. */
    static void assertTapOnlyToasts(Activity screen, int id, String toast) {
        tap(screen, id);
        assertToast(toast);
        assertNull(nextStarted());
    }
}
