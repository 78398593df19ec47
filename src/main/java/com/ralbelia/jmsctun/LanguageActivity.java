/*
 * Language picker screen. Six language views share this activity as their click listener, and any
 * of them shows the interstitial and then opens CategoryActivity. The handler ignores which view
 * was tapped, so no language choice is recorded here. Back and the back icon go through the same
 * ad-gated back path as the other screens.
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

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

   InterstitialAd interstitialAds;
   NativeAd nativeAds;
   BannerAd bannerAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super skips this class's override. An unqualified call would show
                // the interstitial again instead of going back.
                LanguageActivity.super.onBackPressed();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }
        });
    }

    /**
     * Handles all six views registered in onCreate. The view argument is never read, so each one
     * leads to the same CategoryActivity launch after the ad closes or fails.
     */
    public void onClick(View view) {

        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
              startActivity(new Intent(LanguageActivity.this, CategoryActivity.class));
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
        setContentView(R.layout.activity_language);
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
        // Passing this makes onClick above the shared handler, which is why the class implements
        // View.OnClickListener.
        findViewById(R.id.english).setOnClickListener(this);
        findViewById(R.id.arabic).setOnClickListener(this);
        findViewById(R.id.french).setOnClickListener(this);
        findViewById(R.id.indonisian).setOnClickListener(this);
        findViewById(R.id.mala).setOnClickListener(this);
        findViewById(R.id.multin).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAds.attach(findViewById(R.id.adViewContainer));
        nativeAds.load();
    }
}
