/*
 * Stand-in for the ad kit's native ad (adkit.core), which no registry here serves.
 * There is no ad service here: the container is left empty.
 */
package adkit.core.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeAd {
    public NativeAd(Activity activity) {
    }

    public void attach(ViewGroup container) {
    }

    public void load() {
    }
}
