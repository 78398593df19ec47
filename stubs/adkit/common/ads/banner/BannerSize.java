/*
 * Stand-in for the ad kit's banner size (adkit.common), which no registry here serves.
 */
package adkit.common.ads.banner;

public enum BannerSize {
    SMART_BANNER
}
