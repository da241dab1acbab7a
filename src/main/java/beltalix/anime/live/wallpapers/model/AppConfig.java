/*
 * A set of ad unit identifiers that Gson fills from JSON through the SerializedName keys.
 * AppConfigDao stores each one as a row of the config table with adsId as the primary key, so each
 * distinct adsId is its own row.
 */
package beltalix.anime.live.wallpapers.model;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("ads_id")
    public String adsId;

    @SerializedName("native_wall_id")
    public String nativeWallId;

    @SerializedName("banner_id")
    public String bannerId;

    @SerializedName("video_id")
    public String videoId;

    @SerializedName("native_id")
    public String nativeId;

    @SerializedName("interstitial_id")
    public String interstitialId;

    /**
     * The field name differs from its JSON key rewarded_interstitial_id; the database column uses
     * that same key name.
     */
    @SerializedName("rewarded_interstitial_id")
    public String rewardedInterstitialAd;

    /**
     * Lets Gson create an empty instance before setting the fields.
     */
    public AppConfig() {

    }

    /**
     * Parameters follow AppConfigDao's column order, not the field order: nativeId comes before
     * nativeWall. AppConfigDao.readEntity depends on this order.
     */
    public AppConfig(String adsId, String bannerId, String nativeId, String nativeWall, String videoId, String interId, String rewardedId) {
        this.adsId = adsId;
        this.bannerId = bannerId;
        this.nativeId = nativeId;
        this.nativeWallId = nativeWall;
        this.videoId = videoId;
        this.interstitialId = interId;
        this.rewardedInterstitialAd = rewardedId;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getNativeWallId() {
        return nativeWallId;
    }

    public String getRewardedInterstitialAd() {
        return rewardedInterstitialAd;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setNativeWallId(String nativeWallId) {
        this.nativeWallId = nativeWallId;
    }

    public void setRewardedInterstitialAd(String rewardedInterstitialAd) {
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
