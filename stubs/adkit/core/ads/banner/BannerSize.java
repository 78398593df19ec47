/*
 * Stand-in for the ad kit's banner size (adkit.core), which no registry here serves.
 */
package adkit.core.ads.banner;

public enum BannerSize {
    SMART_BANNER
}
