/*
 * Shows a promo screen with a bottom banner, a native ad reloaded on each resume, and five
 * buttons, each of which shows an interstitial first. Only the open-detail button and the back key
 * act after the ad: the first opens AppDetailActivity, the second performs the default back
 * handling. The four promo buttons have callbacks that only call super, so after their ad the user
 * stays on this screen. In every callback onAdFailed forwards to onAdClosed, so a missing ad leads
 * to the same result as a closed one.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.core.banner.BannerAd;
import sdk.ads.core.banner.BannerSize;
import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class AppPromoActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and shared by all five button handlers and by onBackPressed.
     */
    InterstitialAdManager interstitialAd;
    AdManager adManager;
    BannerAd bannerAd;

    private Button openDetailButton;
    private Button promoButtonOne;
    private Button promoButtonTwo;
    private Button promoButtonThree;
    private Button promoButtonFour;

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
                // The qualified super calls the activity's own back handling; an unqualified
                // onBackPressed would re-enter this override and show a new ad.
                AppPromoActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_promo);
        adManager = new AdManager(this);
        bannerAd = new BannerAd(this);
        // The banner is loaded once into the bottom container when the screen is created, unlike
        // the native ad, which onResume loads again on each return.
        bannerAd.loadBanner(findViewById(R.id.bottom_banner_container), BannerSize.SMART_BANNER);

        interstitialAd = new InterstitialAdManager(this);
        openDetailButton = findViewById(R.id.open_detail_button);
        promoButtonOne = findViewById(R.id.promo_button_one);
        promoButtonTwo = findViewById(R.id.promo_button_two);
        promoButtonThree = findViewById(R.id.promo_button_three);
        promoButtonFour = findViewById(R.id.promo_button_four);


        openDetailButton.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Runs only after the ad closes or fails, so the detail screen opens on top of
                    // this one, which stays on the back stack.
                    startActivity(new Intent(AppPromoActivity.this, AppDetailActivity.class));
                }
            });
        });
        promoButtonOne.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    // Nothing follows the super call, so tapping this button only shows an ad and
                    // leaves the screen unchanged.
                    super.onAdClosed();
                }
            });
        });
        promoButtonTwo.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        });
        promoButtonThree.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        });
        promoButtonFour.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach then load, on each resume, so the top container gets a fresh native ad whenever
        // the screen returns.
        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }
}
