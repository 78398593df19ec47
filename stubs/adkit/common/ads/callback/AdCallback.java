/*
 * Stand-in for the ad kit's interstitial callback (adkit.common), which no registry here serves.
 */
package adkit.common.ads.callback;

public class AdCallback {
    public void onAdClosed() {
    }

    public void onAdFailed() {
    }
}
