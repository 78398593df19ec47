/*
 * Shows a screen with a bottom banner, a native ad reloaded on each resume, and buttons that each
 * go through an interstitial before acting. Every button and the back key call interstitialAd.show
 * with a callback whose failure path forwards to onAdClosed, so the next step runs whether or not
 * an ad appears. Continue needs a checked year radio button and otherwise shows a toast; settings
 * and update open their own screens.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.core.banner.BannerAd;
import sdk.ads.core.banner.BannerSize;
import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class AppDetailActivity extends AppCompatActivity {
    /**
     * Created in onCreate and shared by every handler below, so none of them may run before
     * onCreate has assigned it.
     */
    InterstitialAdManager interstitialAd;
    AdManager adManager;
    BannerAd bannerAd;

    private RadioGroup yearRadioGroup;
    private Button continueButton;
    private Button settingsButton;
    private Button updateButton;

    @Override
    public void onBackPressed() {
        interstitialAd.show(new InterstitialCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
                // A failed ad takes the same route as a closed one, so the user is not held on
                // this screen when no ad can be shown.
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super reaches the activity's default back handling; a plain call
                // to onBackPressed here would run this override again and show another ad.
                AppDetailActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_detail);
        adManager = new AdManager(this);
        bannerAd = new BannerAd(this);
        bannerAd.loadBanner(findViewById(R.id.bottom_banner_container), BannerSize.SMART_BANNER);

        interstitialAd = new InterstitialAdManager(this);
        continueButton = findViewById(R.id.continue_button);
        yearRadioGroup = findViewById(R.id.year_group);
        continueButton.setOnClickListener(v -> {
            // getCheckedRadioButtonId returns -1 when no button in the group is checked, which
            // sends the tap to the toast instead of the ad.
            if (yearRadioGroup.getCheckedRadioButtonId() != -1) {
                interstitialAd.show(new InterstitialCallback() {
                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(AppDetailActivity.this, MainActivity.class));

                    }
                });
            } else {
                Toast.makeText(AppDetailActivity.this, "Please select any year", Toast.LENGTH_SHORT).show();
            }

        });
        settingsButton = findViewById(R.id.setting_button);

        updateButton = findViewById(R.id.update_button);


        settingsButton.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(AppDetailActivity.this, SettingActivity.class));

                }
            });
        });
        updateButton.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(AppDetailActivity.this, UpdateActivity.class));

                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than onCreate loads the native ad again every time the screen
        // comes back to the front.
        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }
}
