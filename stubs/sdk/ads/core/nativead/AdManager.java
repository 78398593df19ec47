/*
 * Stand-in for the ad SDK's native ad (sdk.ads.core), which no registry here serves.
 * There is no ad service here: the container is left empty.
 */
package sdk.ads.core.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {
    public AdManager(Activity activity) {
    }

    public void attachNativeAd(ViewGroup container) {
    }

    public void loadNativeAd() {
    }
}
