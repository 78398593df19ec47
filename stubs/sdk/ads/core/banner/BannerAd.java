/*
 * Stand-in for the ad SDK's banner (sdk.ads.core), which no registry here serves.
 * There is no ad service here: the container is left empty.
 */
package sdk.ads.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd {
    public BannerAd(Activity activity) {
    }

    public void loadBanner(ViewGroup container, BannerSize size) {
    }
}
