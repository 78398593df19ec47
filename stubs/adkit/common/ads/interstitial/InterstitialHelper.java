/*
 * Stand-in for the ad kit's interstitial (adkit.common), which no registry here serves.
 * There is no ad service here, so every show fails at once and the caller carries on.
 */
package adkit.common.ads.interstitial;

import android.app.Activity;

import adkit.common.ads.callback.AdCallback;

public class InterstitialHelper {
    public InterstitialHelper(Activity activity) {
    }

    public void show(AdCallback callback) {
        callback.onAdFailed();
    }
}
