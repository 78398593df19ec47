/*
 * Checks the settings and update screens, the update offer's two buttons, and that back finishes
 * each listed screen. Version texts are expected as name and code joined by a comma, "1.0, 1". The
 * store link is this package's details page, built from the package name. The offer dialog is
 * built in the test itself, so its listeners run without any store lookup.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, update, and back on every screen.
 */
public class SettingsUpdateTest extends ScreenTest {

    /**
     * The store details URL followed by this package's name, as UpdateButtonListener builds it and
     * as the share text ends.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ralbelia.jmsctun";

    @Test
    public void settingsShowsTheVersionAndOpensEachAction() {
        SettingActivity screen = open(SettingActivity.class);
        assertEquals("1.0, 1", ((TextView) screen.findViewById(R.id.app_version_name)).getText().toString());

        // FeedbackDialog builds and shows its dialog in the constructor, so a tap leaves a showing
        // dialog and no started screen.
        tap(screen, R.id.feedback_layout);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        tap(screen, R.id.update_layout);
        assertOpens(UpdateActivity.class);

        tap(screen, R.id.share_layout);
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(screen.getString(R.string.share_message)));
        assertTrue(text.endsWith(STORE_PAGE));

        tap(screen, R.id.web_layout);
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(screen.getString(R.string.web_url)), web.getData());
    }

    @Test
    public void updateWithoutPlayStoreFindsNoUpdate() {
        UpdateActivity screen = open(UpdateActivity.class);
        assertEquals("1.0, 1", ((TextView) screen.findViewById(R.id.version_text)).getText().toString());

        // Clicked directly rather than through tap, so the progress dialog can be seen before the
        // looper is drained. After idle it is closed and the toast reports no update.
        screen.findViewById(R.id.update_linear).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        assertToast("No update found");
    }

    @Test
    public void offeredUpdateOpensTheStoreOrIsDismissed() {
        Activity screen = open(UpdateActivity.class);
        // UpdateButtonListener stores nothing from its constructor argument, so null is enough
        // here.
        AlertDialog offer = new AlertDialog.Builder(screen)
                .setPositiveButton("Update", new UpdateButtonListener(null))
                .setNegativeButton("Cancel", new DismissListener(null))
                .show();
        // Update starts an ACTION_VIEW intent for the store page and then dismisses the dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_PAGE), store.getData());
        assertFalse(offer.isShowing());

        // The same dialog is shown again; Cancel must close it and start nothing.
        offer.show();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void backOnEveryScreenLeavesIt() {
        Class<?>[] screens = {SignInActivity.class, StartActivity.class, AppPromoActivity.class, AppDetailActivity.class,
                MainActivity.class, PhoneActivity.class, PhoneVerifyActivity.class, IntroActivity.class, HowToActivity.class,
                LanguageActivity.class, CategoryActivity.class, ContentActivity.class, DetailActivity.class,
                SettingActivity.class, UpdateActivity.class};
        // Each screen is opened fresh, so one that finishes does not affect the next. The class
        // name is the failure message.
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            activity.onBackPressed();
            idle();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
