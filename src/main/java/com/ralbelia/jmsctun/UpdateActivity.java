/*
 * Shows the installed app's version and lets the user ask Google Play for an update, with ads
 * placed around the screen. onCreate loads a banner and a native ad, prepares an interstitial,
 * fills the version label, then wires both buttons. The update button puts up a blocking progress
 * dialog while Play is queried. The answer either replaces that dialog with an update prompt or
 * closes it with a toast. Both system back and the on-screen back image leave only after the
 * interstitial step ends.
 */
package com.ralbelia.jmsctun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.Task;

import adkit.common.ads.banner.BannerAd;
import adkit.common.ads.banner.BannerSize;
import adkit.common.ads.callback.AdCallback;
import adkit.common.ads.interstitial.InterstitialHelper;
import adkit.common.ads.nativead.NativeTemplateAd;

public class UpdateActivity extends AppCompatActivity {

    BannerAd bannerAd;
    /**
     * Created in onCreate and used by onBackPressed, so back handling relies on onCreate having
     * run.
     */
    InterstitialHelper interstitialAd;
    NativeTemplateAd adLoader;



    RelativeLayout updateButton;

    ImageView backButton;
    TextView titleText, versionText;

    // Leaves the screen once the interstitial has closed or could not be shown.
    @Override
    public void onBackPressed() {
        interstitialAd.show(new AdCallback(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super is needed because a bare super here means AdCallback; this
                // call runs the activity's default back behaviour.
                UpdateActivity.super.onBackPressed();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                // Reuses the closed path so a failed ad still lets the user leave; AdCallback's
                // own onAdClosed also runs after its onAdFailed.
                onAdClosed();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);


        bannerAd = new BannerAd(this);
        bannerAd.load(findViewById(R.id.ad_view), BannerSize.SMART_BANNER);


        adLoader = new NativeTemplateAd(this);
        adLoader.attach(findViewById(R.id.template_view));
        adLoader.load();

        interstitialAd = new InterstitialHelper(this);


        titleText = findViewById(R.id.title_text);
        titleText.setText("App Update");

        versionText = findViewById(R.id.version_text);

        // Fallbacks kept when the package lookup throws, so the label then reads "1.0, 1".
        String versionName = "1.0";
        int versionCode = 1;



        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Name then code, e.g. versionName 2.4 and versionCode 12 give "2.4, 12".
        versionText.setText(versionName+", "+versionCode);

        updateButton = findViewById(R.id.update_linear);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(UpdateActivity.this, R.style.AppTheme_Dialog);
                dialog.setContentView(R.layout.update_progress_dialog);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent_bg)));
                // Non-cancelable, so back or outside taps cannot close it; only the task listeners
                // below dismiss it.
                dialog.setCancelable(false);
                dialog.show();



                // Ask Play for update info; offer an immediate update when one is available.
                AppUpdateManager manager = AppUpdateManagerFactory.create(UpdateActivity.this);
                Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
                // The prompt is offered only when an update exists and the immediate type is
                // allowed; every other success answer falls through to the no-update branch.
                task.addOnSuccessListener(result -> {
                    if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            // Closing the progress dialog here makes the check at the end of this
                            // listener skip the no-update toast.
                            if (!isDestroyed() && dialog.isShowing()) dialog.dismiss();

                            AlertDialog.Builder builder = new AlertDialog.Builder(UpdateActivity.this);
                            builder.setMessage("New update available. \n Features improvements.");
                            // Inside the lambda, this is the activity itself.
                            builder.setPositiveButton("Update", new UpdateButtonListener(this));
                            builder.setNegativeButton("Cancel", new DismissListener(this));
                            builder.create().show();
                        }
                    }
                    // Still showing only when no prompt was offered, e.g. an update exists but
                    // IMMEDIATE is not allowed, which still reports "No update found". The
                    // isDestroyed guard avoids dismissing a dialog whose activity is gone.
                    if (!isDestroyed() && dialog.isShowing()) {
                        dialog.dismiss();
                        Toast.makeText(UpdateActivity.this, "No update found", Toast.LENGTH_SHORT).show();
                    }
                });
                // Any failure of the info request closes the progress dialog and shows the same
                // message as the success path.
                task.addOnFailureListener(e -> {
                    if (!isDestroyed() && dialog.isShowing()) dialog.dismiss();
                    Toast.makeText(UpdateActivity.this, "No update found", Toast.LENGTH_SHORT).show();
                });
            }
        });

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back image through the same interstitial path as system
                // back.
                onBackPressed();
            }
        });
    }
}
