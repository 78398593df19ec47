/*
 * Stand-in for the ad kit's interstitial listener (adkit.core), which no registry here serves.
 */
package adkit.core.ads.listener;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailed() {
    }
}
