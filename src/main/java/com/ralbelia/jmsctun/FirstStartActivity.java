/*
 * Runs a verification through AppVerifier as soon as the screen is created and routes on its
 * answer. Success opens SignInActivity after 200 ms and finishes this screen; failure shows a
 * dialog that cannot be dismissed, whose Retry starts the verification again and whose Exit closes
 * the app's task. Back shows an interstitial and then opens ExitActivity instead of leaving.
 */
package com.ralbelia.jmsctun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.core.AppVerifier;
import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.callback.VerifyCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;

public class FirstStartActivity extends AppCompatActivity {
    InterstitialAdManager interstitialAd;


    private void verifyLicense() {
        AppVerifier.verify(this, getPackageName(), null, new VerifyCallback() {
            @Override
            public void onFailure(String str) {
                super.onFailure(str);
                showErrorDialog();
            }

            @Override
            public void onSuccess() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent(FirstStartActivity.this, SignInActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so back from sign-in
                        // does not return here.
                        finish();
                    }
                }, 200);
            }

            public void showErrorDialog() {
                AlertDialog.Builder builder = new AlertDialog.Builder(FirstStartActivity.this);
                builder.setTitle("Oops");
                builder.setMessage("Something went wrong please try again.");
                // Not cancelable, so the dialog stays until Retry or Exit is chosen.
                builder.setCancelable(false);
                builder.setPositiveButton("Retry", (dialog, which) -> {

                    // Each retry makes a new verify call with a new callback, so a second failure
                    // shows a fresh dialog.
                    verifyLicense();
                });
                builder.setNegativeButton("Exit", (dialog, which) -> {
                    finishAffinity();
                });
                AlertDialog alertDialog = builder.create();
                // Replaces the Oops title set on the builder, so the title shown is the
                // ad_required string.
                alertDialog.setTitle(getString(R.string.ad_required));
                alertDialog.show();
            }
        });
    }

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

                startActivity(new Intent(FirstStartActivity.this, ExitActivity.class));
                overridePendingTransition(R.anim.slide_up_in, R.anim.stay);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_start);
        // Created before verification starts so onBackPressed has an ad manager while the check is
        // still running.
        interstitialAd = new InterstitialAdManager(this);
        verifyLicense();

    }

}
