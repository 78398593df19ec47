/*
 * Terms screen: a scrollable text view plus a checkbox that gates the continue button. When the
 * box is checked, the button shows the interstitial and opens AppPromoActivity; otherwise it shows
 * a toast. Banner and interstitial are created in onCreate, and the native ad is attached and
 * loaded on each onResume. Back navigation goes through the interstitial first.
 */
package com.ralbelia.jmsctun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class StartActivity extends AppCompatActivity {
    // Holds this activity, set in onCreate, and used as the toast context in the click handler.
    Context context;
    CheckBox termsCheckBox;
    InterstitialAd interstitialAds;
    NativeAd nativeAds;
    BannerAd bannerAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Calls the framework back handling directly. A plain onBackPressed() here would
                // trigger the interstitial again.
                StartActivity.super.onBackPressed();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        nativeAds = new NativeAd(this);
        bannerAds = new BannerAd(this);
        bannerAds.load(findViewById(R.id.ads_banner_container), BannerSize.SMART_BANNER);
        interstitialAds = new InterstitialAd(this);

        ((TextView) findViewById(R.id.textView45)).setMovementMethod(new ScrollingMovementMethod());
        termsCheckBox = findViewById(R.id.terms_checkbox);

        findViewById(R.id.normal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is read at tap time, not stored, so unchecking it again blocks the
                // next tap.
                if (termsCheckBox.isChecked()) {
                    interstitialAds.show(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(StartActivity.this, AppPromoActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            super.onAdFailed();
                            onAdClosed();
                        }
                    });
                } else {
                    Toast.makeText(StartActivity.this.context, "Please accept terms and privacy to continue.", Toast.LENGTH_SHORT).show();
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
