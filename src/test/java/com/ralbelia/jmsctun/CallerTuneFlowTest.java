/*
 * Drives the caller-tune steps through Robolectric: the write-settings grant asked for by three
 * MainActivity buttons, the ten-character phone check and the code screen with its countdown. Each
 * test opens a screen with the ScreenTest helpers, taps views, and reads back started intents and
 * the latest toast. The grant is set directly as the app-op mode on the shadow AppOpsManager. The
 * mode stays until it is set again, so it must be in place before the tap or result it should
 * affect.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

/**
 * The write-settings check, the phone number and the code check.
 */
public class CallerTuneFlowTest extends ScreenTest {

    /**
     * MODE_ERRORED stands for a refused grant. The mode is set for this process's uid and this
     * package, so the app's own check of WRITE_SETTINGS sees it.
     */
    private static void grantWriteSettings(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void callerTuneAsksForTheWriteSettingsGrant() {
        grantWriteSettings(false);
        MainActivity screen = open(MainActivity.class);
        // Each of the three buttons is expected to take the same path. It starts the system
        // write-settings screen for a result, with request code 6688 and this package's URI. When
        // that screen comes back cancelled, the button only toasts and starts nothing.
        for (int id : new int[]{R.id.set_caller_tune, R.id.create_new, R.id.create}) {
            tap(screen, id);
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(6688, asked.requestCode);
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
            assertEquals(Uri.parse("package:com.ralbelia.jmsctun"), asked.intent.getData());
            // Starting for a result is also recorded as a plain start, so it is drained here;
            // otherwise the check for no start after the result would pick it up.
            assertEquals(asked.intent, nextStarted());
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            idle();
            assertToast("You need to give permission to set callertune.");
            assertNull(nextStarted());
        }

        tap(screen, R.id.create);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Drains the settings intent, so that after the grant is turned on and the result is OK,
        // assertOpens sees the start that follows it, PhoneActivity.
        nextStarted();
        grantWriteSettings(true);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertOpens(PhoneActivity.class);
        // With the grant already given, a tap goes straight to PhoneActivity with no settings
        // detour.
        tap(screen, R.id.set_caller_tune);
        assertOpens(PhoneActivity.class);
    }

    @Test
    public void phoneNeedsTenCharacters() {
        PhoneActivity screen = open(PhoneActivity.class);
        EditText number = screen.findViewById(R.id.phone_number);
        // Empty, nine and eleven characters are all refused, so only exactly ten passes.
        for (String wrong : new String[]{"", "987654321", "98765432101"}) {
            number.setText(wrong);
            assertTapOnlyToasts(screen, R.id.verify_button, "Please Enter 10 Digit Mobile Number");
        }
        number.setText("9876543210");
        tap(screen, R.id.verify_button);
        assertOpens(PhoneVerifyActivity.class);
    }

    @Test
    public void codeCheckCountsDownThenVerifies() {
        PhoneVerifyActivity screen = open(PhoneVerifyActivity.class);
        TextView countdown = screen.findViewById(R.id.countdown_text);
        EditText code = screen.findViewById(R.id.et_code_input);
        List<String> shown = new ArrayList<>();
        shown.add(countdown.getText().toString());
        // Advances the clock one second at a time and reads the countdown after each step, giving
        // seven readings from 6 down to 0.
        for (int second = 0; second < 6; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(countdown.getText().toString());
        }
        assertEquals(Arrays.asList("6", "5", "4", "3", "2", "1", "0"), shown);
        // The code is read back from the input field, where the screen has placed it, and the
        // toast is expected to show the same four characters.
        String otp = code.getText().toString();
        assertEquals(4, otp.length());
        assertToast("Your Otp is " + otp);

        // Appending one character gives a five-character code, which must fail with only a toast.
        code.setText(otp + "1");
        assertTapOnlyToasts(screen, R.id.btn_verify, "Otp not valid");

        code.setText(otp);
        tap(screen, R.id.btn_verify);
        assertToast("Verify Successfully");
        assertOpens(IntroActivity.class);
    }
}
