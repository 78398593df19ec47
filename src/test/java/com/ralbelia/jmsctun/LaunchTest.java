/*
 * Starts the app from the manifest's launch intent, as the launcher would, and checks where it
 * ends: the licence dialog, its Retry and Exit buttons, and back leading to ExitActivity. launch()
 * drains the main looper after setup, so anything posted during start-up, such as the dialog, has
 * run before ShadowDialog.getLatestDialog() is read.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher that the manifest names, in the manifest's application. Run alone
 * (mvn -q test -Dtest=LaunchTest) it prints what the launch screen shows.
 */
public class LaunchTest extends ScreenTest {

    private Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loads the class named in the launch intent's component, so the test follows whatever the
        // manifest names. asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        idle();
        return activity;
    }

    /**
     * Casts the view found by id to TextView, so a dialog without that view fails here.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void launchEndsInTheLicenceDialog() throws Exception {
        Activity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = text(dialog, androidx.appcompat.R.id.alertTitle);
        String message = text(dialog, android.R.id.message);
        String retry = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
        String exit = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString();
        // Printed before the assertions, so the output shows what the screen held even when one of
        // them fails.
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started "
                + activity.getClass().getSimpleName() + ", which shows:\n  " + title + "\n  " + message
                + "\n  [" + retry + "] [" + exit + "]");

        assertTrue(RuntimeEnvironment.getApplication() instanceof AppControl);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ad_required), title);
        assertEquals("Something went wrong please try again.", message);
        assertEquals("Retry", retry);
        assertEquals("Exit", exit);
    }

    @Test
    public void retryVerifiesAgainAndExitLeaves() throws Exception {
        Activity activity = launch();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Retry is expected to build and show a new dialog rather than show the first one again,
        // which assertNotSame checks.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        Activity activity = launch();
        activity.onBackPressed();
        assertOpens(ExitActivity.class);
        // The enter and exit animations are recorded on the launch activity's shadow, so they are
        // read there and not on ExitActivity.
        assertEquals(R.anim.slide_up_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.stay, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // A fresh ExitActivity is opened for each button because either tap finishes its screen:
        // Yes calls finishAffinity and No calls finish, and both leave isFinishing true.
        ExitActivity yes = open(ExitActivity.class);
        tap(yes, R.id.exit_yes);
        assertTrue(yes.isFinishing());
        ExitActivity no = open(ExitActivity.class);
        tap(no, R.id.exit_no);
        assertTrue(no.isFinishing());
    }
}
