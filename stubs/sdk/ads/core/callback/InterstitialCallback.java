/*
 * Stand-in for the ad SDK's interstitial callback (sdk.ads.core), which no registry here serves.
 */
package sdk.ads.core.callback;

public class InterstitialCallback {
    public void onAdClosed() {
    }

    public void onAdFailed() {
    }
}
