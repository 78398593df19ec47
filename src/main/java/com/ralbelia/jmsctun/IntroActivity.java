/*
 * Intro screen that fills a banner and a native ad slot, then routes the user onward. Each of its
 * exits (back, how-to and language) goes through the single interstitial created in onCreate. Each
 * exit passes an AdListener whose onAdFailed calls onAdClosed, so the navigation runs whether the
 * ad closes or fails. The native ad is attached and loaded in onResume rather than onCreate, so it
 * is requested again each time the screen comes back to the foreground.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

public class IntroActivity extends AppCompatActivity {

    /**
     * Created in onCreate. onBackPressed and the click listeners dereference it, so it must be set
     * before any of them run.
     */
    InterstitialAd interstitialAds;
    NativeAd nativeAds;
    BannerAd bannerAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super is needed here. Inside the listener a bare super refers to
                // AdListener, and calling onBackPressed() would re-enter this override and show
                // the ad again.
                IntroActivity.super.onBackPressed();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                // Falls through to the close path, so the back navigation still happens when the
                // ad cannot be shown.
                onAdClosed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        nativeAds = new NativeAd(this);
        bannerAds = new BannerAd(this);
        bannerAds.load(findViewById(R.id.ads_banner_container), BannerSize.SMART_BANNER);
        interstitialAds = new InterstitialAd(this);

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the on-screen back icon through the ad-gated onBackPressed above instead
                // of finishing directly.
                onBackPressed();
            }
        });
        findViewById(R.id.how_to_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAds.show(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(getApplicationContext(), HowToActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
            }
        });

        findViewById(R.id.language_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAds.show(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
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
