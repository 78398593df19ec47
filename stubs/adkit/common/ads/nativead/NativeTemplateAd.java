/*
 * Stand-in for the ad kit's native ad (adkit.common), which no registry here serves.
 * There is no ad service here: the container is left empty.
 */
package adkit.common.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeTemplateAd {
    public NativeTemplateAd(Activity activity) {
    }

    public void attach(ViewGroup container) {
    }

    public void load() {
    }
}
