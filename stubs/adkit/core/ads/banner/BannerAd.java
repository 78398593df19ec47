/*
 * Stand-in for the ad kit's banner (adkit.core), which no registry here serves.
 * There is no ad service here: the container is left empty.
 */
package adkit.core.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd {
    public BannerAd(Activity activity) {
    }

    public void load(ViewGroup container, BannerSize size) {
    }
}
