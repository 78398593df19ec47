/*
 * Stand-in for the ad SDK's licence check callback (sdk.ads.core), which no registry here serves.
 */
package sdk.ads.core.callback;

public class VerifyCallback {
    public void onFailure(String reason) {
    }

    public void onSuccess() {
    }
}
