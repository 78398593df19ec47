/*
 * Shows a how-to screen with a native ad reloaded on each resume, whose action button leads to the
 * category list after an interstitial. The back key and the on-screen back layout both wait for
 * the ad, or its failure, before the default back handling runs.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class HowToActivity extends AppCompatActivity {
    InterstitialAdManager interstitialAd;
    AdManager adManager;

    @Override
    public void onBackPressed() {
        interstitialAd.show(new InterstitialCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super reaches the default back handling; an unqualified call would
                // re-enter this override.
                HowToActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_how_to);
        adManager = new AdManager(this);

        interstitialAd = new InterstitialAdManager(this);

        findViewById(R.id.back_button_layout).setOnClickListener(v -> onBackPressed());


        findViewById(R.id.action_button).setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    // Forwarding failure to onAdClosed opens the category list even when no ad is
                    // shown.
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(getApplicationContext(), CategoryActivity.class));

                }
            });

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume so a new native ad is loaded whenever the screen comes back to the
        // front.
        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }

}
