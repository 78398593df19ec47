/*
 * Settings screen that shows the app's version and wires four rows. Feedback builds a
 * FeedbackDialog, update launches UpdateActivity through ActivityLauncher, share sends a
 * plain-text message through the system chooser, and web opens a URL from resources in a browser.
 * Like SignInActivity and unlike the other screens, it attaches and loads the native ad once in
 * onCreate rather than in onResume. Leaving by the system back or the back icon goes through the
 * interstitial.
 */
package com.ralbelia.jmsctun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.banner.BannerAd;
import adkit.core.ads.banner.BannerSize;
import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;
import adkit.core.dialog.FeedbackDialog;

import com.hk.smartads.utils.ActivityLauncher;

public class SettingActivity extends AppCompatActivity {

    RelativeLayout updateLayout, webLayout, feedbackLayout, shareLayout;
    TextView titleText, versionText;
    ImageView backButton;
    EditText nameInput;
    NativeAd nativeAds;
    BannerAd bannerAds;
    InterstitialAd interstitialAds;

    @Override
    public void onBackPressed() {
        interstitialAds.show(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                SettingActivity.super.onBackPressed();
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
        setContentView(R.layout.activity_setting);
        bannerAds = new BannerAd(this);
        bannerAds.load(findViewById(R.id.ads_banner_container), BannerSize.SMART_BANNER);
        nativeAds = new NativeAd(this);
        nativeAds.attach(findViewById(R.id.adViewContainer));
        nativeAds.load();

        interstitialAds = new InterstitialAd(this);
        titleText = findViewById(R.id.heading_text);
        titleText.setText("App Setting");

        nameInput = findViewById(R.id.et_name);


        versionText = findViewById(R.id.app_version_name);
        // Fallbacks used only if the package lookup throws. On success, both are replaced by the
        // installed package's values.
        String appVersionName = "1.0";
        int appVersionCode = 1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = pInfo.versionName;
            appVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Name and code are joined with a comma; the fallbacks, for example, display as "1.0, 1".
        versionText.setText(appVersionName + ", " + appVersionCode);


        feedbackLayout = findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the constructor is called, and the instance is not kept in a field.
                new FeedbackDialog(SettingActivity.this);
            }
        });

        updateLayout = findViewById(R.id.update_layout);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launch(SettingActivity.this, UpdateActivity.class, true);

            }
        });

        shareLayout = findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = SettingActivity.this.getResources().getString(R.string.share_message);
                // Subject and body start from the same string resource. Only the body gets the
                // download text appended below.
                String shareSub = SettingActivity.this.getResources().getString(R.string.share_message);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                // Appends a blank line, a prompt and a store listing link ending in
                // getPackageName(), so the link follows the package the app is installed under.
                shareBody = shareBody + "\n\nClick to download:\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser has the system show an app picker titled "Share via" instead of
                // going straight to a default app.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        webLayout = findViewById(R.id.web_layout);
        webLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    // CATEGORY_BROWSABLE restricts matches to activities that accept links opened
                    // from a browser context.
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setData(Uri.parse(SettingActivity.this.getResources().getString(R.string.web_url)));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ae) {
                    ae.printStackTrace();
                }
            }
        });

        backButton = findViewById(R.id.back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
