/*
 * Stand-in for the ad SDK's interstitial (sdk.ads.core), which no registry here serves.
 * There is no ad service here, so every show fails at once and the caller carries on.
 */
package sdk.ads.core.interstitial;

import android.app.Activity;

import sdk.ads.core.callback.InterstitialCallback;

public class InterstitialAdManager {
    public InterstitialAdManager(Activity activity) {
    }

    public void show(InterstitialCallback callback) {
        callback.onAdFailed();
    }
}
