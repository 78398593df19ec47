/*
 * Stand-in for the ad SDK's banner size (sdk.ads.core), which no registry here serves.
 */
package sdk.ads.core.banner;

public enum BannerSize {
    SMART_BANNER
}
