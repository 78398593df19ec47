/*
 * Walks the first screens: sign-in with its field checks and saved values, the terms checkbox, the
 * promo buttons and the year choice on the app detail screen. Saved values are read through Prefs,
 * which keeps them in the smartads_prefs SharedPreferences file of the context given by
 * AdsConfig.Builder.build(). The logged-in flag is read straight from that file. Prefs.getString
 * returns an empty string for a key never stored.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.hk.smartads.utils.Prefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in, terms, promo and app detail.
 */
public class SignInFlowTest extends ScreenTest {

    /**
     * Sets only the three text fields, so the gender choice stays as it was.
     */
    private static void fill(SignInActivity screen, String name, String email, String phone) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_add)).setText(email);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void signInSavesTheFormAndOpensTheTerms() {
        SignInActivity screen = open(SignInActivity.class);
        fill(screen, "Asha", "asha@mail.com", "9876543210");
        ((RadioGroup) screen.findViewById(R.id.rg_sex)).check(R.id.rb_female);
        tap(screen, R.id.btn_submit);
        // Advances the clock a further 100 ms after the tap, so a start posted with a short delay
        // has also run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(StartActivity.class);

        // The e-mail is expected under the literal key add, and the name and gender under their
        // PrefKeys names.
        assertEquals("asha@mail.com", Prefs.getString("add"));
        assertEquals("Asha", Prefs.getString(PrefKeys.userNameKey));
        assertEquals("female", Prefs.getString(PrefKeys.genderKey));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("smartads_prefs", Context.MODE_PRIVATE)
                .getBoolean(PrefKeys.loggedInKey, false));

        // A second sign-in screen is expected to fill its fields from what the first one saved.
        SignInActivity again = open(SignInActivity.class);
        assertEquals("Asha", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("asha@mail.com", ((EditText) again.findViewById(R.id.et_add)).getText().toString());
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void signInChecksEachFieldInTurn() {
        SignInActivity screen = open(SignInActivity.class);
        // The checks run in order: phone, e-mail, name, then gender. Each step corrects one more
        // field so that the next message shows, and every failure starts nothing.
        fill(screen, "", "not an email", "12345");
        assertTapOnlyToasts(screen, R.id.btn_submit, "Please enter valide phonember.");
        fill(screen, "", "not an email", "9876543210");
        assertTapOnlyToasts(screen, R.id.btn_submit, "Invalid email address");
        fill(screen, "", "asha@mail.com", "9876543210");
        assertTapOnlyToasts(screen, R.id.btn_submit, "Please enter your name.");
        fill(screen, "Asha", "asha@mail.com", "9876543210");
        assertTapOnlyToasts(screen, R.id.btn_submit, "Please select gender.");
        // The contact details are stored before the name and gender checks.
        assertEquals("Asha", Prefs.getString("name"));
        // Gender was never chosen, so nothing is stored under its key and the read returns an
        // empty string.
        assertEquals("", Prefs.getString(PrefKeys.genderKey));
    }

    @Test
    public void termsMustBeAcceptedBeforeThePromo() {
        StartActivity screen = open(StartActivity.class);
        // With the box unticked, the button only toasts.
        assertTapOnlyToasts(screen, R.id.normal_btn, "Please accept terms and privacy to continue.");

        ((CheckBox) screen.findViewById(R.id.terms_checkbox)).setChecked(true);
        tap(screen, R.id.normal_btn);
        assertOpens(AppPromoActivity.class);
    }

    @Test
    public void promoOpensTheDetailOnly() {
        AppPromoActivity screen = open(AppPromoActivity.class);
        // None of the four promo buttons starts a screen; only the detail button does.
        for (int id : new int[]{R.id.promo_button_one, R.id.promo_button_two, R.id.promo_button_three, R.id.promo_button_four}) {
            tap(screen, id);
            assertNull(nextStarted());
        }
        tap(screen, R.id.open_detail_button);
        assertOpens(AppDetailActivity.class);
    }

    @Test
    public void appDetailNeedsAYearAndOpensSettingsAndUpdate() {
        AppDetailActivity screen = open(AppDetailActivity.class);
        assertTapOnlyToasts(screen, R.id.continue_button, "Please select any year");

        ((RadioGroup) screen.findViewById(R.id.year_group)).getChildAt(1).performClick();
        // The year group's second child was clicked just above. With a year chosen, continue opens
        // MainActivity, and the settings and update buttons each open their own screen.
        tap(screen, R.id.continue_button);
        assertOpens(MainActivity.class);
        tap(screen, R.id.setting_button);
        assertOpens(SettingActivity.class);
        tap(screen, R.id.update_button);
        assertOpens(UpdateActivity.class);
    }
}
