/*
 * Entry point for the caller-tune flow. On API 23 and later, checkPermissionAndOpenPhone needs the
 * system write-settings grant before it shows the interstitial and opens PhoneActivity. When the
 * grant is missing, it sends the user to the system settings page for this package and picks up
 * the return in onActivityResult. That method re-checks the grant and either shows a toast or
 * continues with the same ad-then-PhoneActivity step. Below API 23 the check is skipped, because
 * Settings.System.canWrite only exists from that level.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

/**
 * Caller-tune screen. All three buttons go through the same write-settings check before the phone
 * screen opens.
 */
public class MainActivity extends AppCompatActivity {

    private Button setCallerTuneButton, createNewButton, createButton;
    /**
     * Request code passed to startActivityForResult and compared in onActivityResult. The two uses
     * must match, and results with any other request code are ignored there.
     */
    int permissionRequestCode = 6688;
    InterstitialAd interstitialAds;
    NativeAd nativeAds;
    BannerAd bannerAds;


    /**
     * On API 23+ without the grant, it only launches the settings screen and returns;
     * PhoneActivity is then opened, if at all, from onActivityResult. With the grant, or on older
     * releases, it shows the interstitial and opens PhoneActivity once the ad closes or fails.
     */
    private void checkPermissionAndOpenPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                String packageName = getPackageName();
                // The URI is "package:" plus this app's package name, so the write-settings screen
                // opens on this app's own entry.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName));
                startActivityForResult(intent, permissionRequestCode);
            } else {
                interstitialAds.show(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
            }
        } else {
            interstitialAds.show(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdClosed();
                }
            });
        }
    }

    /**
     * resultCode is not read. The outcome is taken from canWrite instead, because the user may
     * return from the settings screen without changing the toggle.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    // Grant still missing: only a toast is shown, and the user stays on this
                    // screen free to tap a button again.
                    Toast.makeText(this, "You need to give permission to set callertune.", Toast.LENGTH_SHORT).show();
                } else {
                    interstitialAds.show(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            super.onAdFailed();
                            onAdClosed();
                        }
                    });
                }
            } else {
                // checkPermissionAndOpenPhone does not start the settings request below API 23, so
                // this branch only continues the flow for a matching result arriving on those
                // releases.
                interstitialAds.show(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Qualified so the default back handling runs. A plain onBackPressed() here would
                // loop back into the interstitial.
                MainActivity.super.onBackPressed();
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
        setContentView(R.layout.activity_main);
        nativeAds = new NativeAd(this);
        bannerAds = new BannerAd(this);
        bannerAds.load(findViewById(R.id.ads_banner_container), BannerSize.SMART_BANNER);
        interstitialAds = new InterstitialAd(this);

        setCallerTuneButton = findViewById(R.id.set_caller_tune);
        createNewButton = findViewById(R.id.create_new);
        createButton = findViewById(R.id.create);

        setCallerTuneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndOpenPhone();
            }
        });

        createNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndOpenPhone();
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndOpenPhone();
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
