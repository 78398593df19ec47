/*
 * Stand-in for the ad kit's interstitial (adkit.core), which no registry here serves.
 * There is no ad service here, so every show fails at once and the caller carries on.
 */
package adkit.core.ads.interstitial;

import android.app.Activity;

import adkit.core.ads.listener.AdListener;

public class InterstitialAd {
    public InterstitialAd(Activity activity) {
    }

    public void show(AdListener listener) {
        listener.onAdFailed();
    }
}
