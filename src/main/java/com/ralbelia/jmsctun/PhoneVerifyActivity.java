/*
 * Verification screen that makes its own 4-digit code and counts down on screen. When the
 * countdown ends, it shows the code in a toast and fills it into the input field. The verify
 * button compares the field against that code; on a match it shows the interstitial before opening
 * IntroActivity, and a mismatch only shows a toast. The countdown field and the timer are shared
 * between onCreate and the timer callbacks, and onDestroy cancels the timer so its callbacks stop
 * once the screen is gone.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

import java.util.Random;

public class PhoneVerifyActivity extends AppCompatActivity {

    /**
     * Value shown on each tick. It starts at 6 and drops by one per tick, and nothing resets it,
     * so it counts down only once per activity instance.
     */
    public int countdown = 6;
    TextView countdownText;
    CountDownTimer countdownTimer;

    InterstitialAd interstitialAds;
    NativeAd nativeAds;
    BannerAd bannerAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PhoneVerifyActivity.super.onBackPressed();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        nativeAds = new NativeAd(this);
        bannerAds = new BannerAd(this);
        bannerAds.load(findViewById(R.id.ads_banner_container), BannerSize.SMART_BANNER);
        interstitialAds = new InterstitialAd(this);

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final EditText editText = findViewById(R.id.et_code_input);
        // nextInt(10000) yields 0 to 9999, and %04d left-pads with zeros. For example, 42 becomes
        // "0042", so the code is always four characters.
        final String otp = String.format("%04d", new Random().nextInt(10000));

        countdownText = findViewById(R.id.countdown_text);

        // Runs for 6000 ms with a 1000 ms interval. The text comes from the countdown field rather
        // than millisUntilFinished, so each tick shows the next value 6, 5, 4 and so on, and
        // onFinish then writes 0.
        countdownTimer = new CountDownTimer(6000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                countdownText.setText(String.valueOf(countdown));
                countdown--;
            }

            public void onFinish() {
                countdownText.setText("0");
                // The code reaches the user only here, as a toast. It is also written straight
                // into the input, so a tap on verify afterwards will match.
                Toast.makeText(PhoneVerifyActivity.this, "Your Otp is " + otp, Toast.LENGTH_LONG).show();
                editText.setText(otp);
            }
        }.start();

        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact string comparison, so leading zeros matter: "42" does not match "0042".
                if (editText.getText().toString().equals(otp)) {
                    interstitialAds.show(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                           startActivity(new Intent(PhoneVerifyActivity.this, IntroActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            super.onAdFailed();
                            onAdClosed();
                        }
                    });
                    // This toast runs right after show() returns, without waiting for the
                    // listener's callbacks.
                    Toast.makeText(PhoneVerifyActivity.this, "Verify Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PhoneVerifyActivity.this, "Otp not valid", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAds.attach(findViewById(R.id.adViewContainer));
        nativeAds.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish. Otherwise they would keep writing to the
        // views and show a toast after the screen is destroyed.
        countdownTimer.cancel();
    }
}
