/*
 * Phone-number entry screen. The verify button accepts the input only when the field holds exactly
 * 10 characters, then shows the interstitial and opens PhoneVerifyActivity. Any other length
 * produces a toast and keeps the user here. The typed number is not put into the intent, so the
 * next screen does not receive it. Back and the back icon both pass through the interstitial
 * first.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

public class PhoneActivity extends AppCompatActivity {

    InterstitialAd interstitialAds;
    NativeAd nativeAds;
    BannerAd bannerAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super goes straight to the default back handling. Unqualified, it
                // would re-enter this override and show the ad again.
                PhoneActivity.super.onBackPressed();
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
        setContentView(R.layout.activity_phone);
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
        // Declared final so the verify listener below can read it when tapped.
        final EditText editText = findViewById(R.id.phone_number);
        PhoneNumberUtils.formatNumber(editText.getText().toString());

        findViewById(R.id.verify_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts every character in the field, not only digits. Ten digits pass,
                // while nine digits, or ten digits with a space (11 characters), fall to the
                // toast.
                if (editText.length() == 10) {
                    interstitialAds.show(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The new intent carries no extras, so PhoneVerifyActivity starts from
                            // its own state.
                            startActivity(new Intent(PhoneActivity.this, PhoneVerifyActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            super.onAdFailed();
                            onAdClosed();
                        }
                    });
                } else {
                    Toast.makeText(PhoneActivity.this, "Please Enter 10 Digit Mobile Number", Toast.LENGTH_LONG).show();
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
}
