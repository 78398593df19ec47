/*
 * Offers four tone actions and a link back to the category list, each behind an interstitial, plus
 * a native ad reloaded on every resume. The ringtone, SMS tone, alarm tone and download rows only
 * show a toast once the ad closes or fails to show; nothing else is changed. The category button
 * opens CategoryActivity, so the screens can be walked in a loop from categories to content to
 * detail and back. Back, whether by key or by the on-screen layout, also waits for the ad before
 * leaving.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class DetailActivity extends AppCompatActivity {
    /**
     * Created in onCreate and used by every click handler and by onBackPressed.
     */
    InterstitialAdManager interstitialAd;
    AdManager adManager;
    LinearLayout ringtoneLayout;
    LinearLayout smsToneLayout;
    LinearLayout alarmToneLayout;
    LinearLayout downloadLayout;

    private Button categoryButton;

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
                // The qualified super runs the activity's default back handling; calling
                // onBackPressed unqualified would loop into this override.
                DetailActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail);
        adManager = new AdManager(this);

        interstitialAd = new InterstitialAdManager(this);

        // Sends the on-screen back control through onBackPressed so it shows the same interstitial
        // first.
        findViewById(R.id.back_button_layout).setOnClickListener(v -> onBackPressed());

        ringtoneLayout = findViewById(R.id.select_ringtone);
        smsToneLayout = findViewById(R.id.select_sms_tone);
        alarmToneLayout = findViewById(R.id.select_alarm_tone);
        downloadLayout = findViewById(R.id.select_download);
        categoryButton = findViewById(R.id.goto_category_button);

        ringtoneLayout.setOnClickListener(v -> {
            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    // Forwarding failure to onAdClosed makes the toast appear whether or not an ad
                    // was shown.
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The toast is the whole effect of this action.
                    Toast.makeText(DetailActivity.this, "Ringtone is set", Toast.LENGTH_SHORT).show();

                }
            });

        });
        smsToneLayout.setOnClickListener(v -> {
            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Toast.makeText(DetailActivity.this, "Sms Tone is set", Toast.LENGTH_SHORT).show();

                }
            });

        });
        alarmToneLayout.setOnClickListener(v -> {
            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Toast.makeText(DetailActivity.this, "AlarmTone is set", Toast.LENGTH_SHORT).show();

                }
            });

        });
        downloadLayout.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Like the three rows above, this row only confirms with a toast after the ad.
                    Toast.makeText(DetailActivity.this, "Ringtone is Download", Toast.LENGTH_SHORT).show();

                }
            });

        });
        categoryButton.setOnClickListener(v -> {

            interstitialAd.show(new InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(DetailActivity.this, CategoryActivity.class));

                }
            });

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach before load, on each resume, so the top container gets a fresh native ad each
        // time the screen is shown again.
        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }
}
