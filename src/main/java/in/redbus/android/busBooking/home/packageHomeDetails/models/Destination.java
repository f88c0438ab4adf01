/*
 * Gson model for one destination entry, with no logic beyond getters and setters. @SerializedName
 * binds both snake_case keys such as city_img and camelCase keys such as altTag to Java fields.
 * Each destination carries its own list of Source entries, so the response nests
 * PackageHomeDetails, then Data, then Destination, then Source.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destination {

    @SerializedName("altTag")
    @Expose
    private String altTag;

    /**
     * cityId is a primitive int, so an absent city_id leaves it at 0, which cannot be told apart
     * from a real id of zero.
     */
    @SerializedName("city_id")
    @Expose
    private int cityId;

    @SerializedName("city_img")
    @Expose
    private String cityImg;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    @SerializedName("href")
    @Expose
    private String href;

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * sources stays null when the key is absent, so getSources() can return null rather than an
     * empty list.
     */
    @SerializedName("sources")
    @Expose
    private List<Source> sources = null;

    /**
     * url, href and img are separate string fields decoded independently; none is derived from
     * another, so any of them may be null while the others are set.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getAltTag() {
        return altTag;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityImg() {
        return cityImg;
    }

    public String getCityName() {
        return cityName;
    }

    public String getHref() {
        return href;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public List<Source> getSources() {
        return sources;
    }

    public String getUrl() {
        return url;
    }

    public void setAltTag(String altTag) {
        this.altTag = altTag;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityImg(String cityImg) {
        this.cityImg = cityImg;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSources(List<Source> sources) {
        this.sources = sources;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
