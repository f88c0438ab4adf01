/*
 * Holds one media item as thirteen String fields that Gson reads from the annotated keys. They are
 * a name and description, cdn, desktop and mobile display and curtain URL strings, a tag, a
 * location string, a type, a status with its reason, and a category. Each getter and setter only
 * reads or writes its own field, with no checks or conversion.
 */
package in.redbus.android.data.objects.capi_mmr.mmrfortin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Riitem {

    /**
     * No field has an initializer, so any key missing from the JSON leaves its field null, and
     * callers must check before use.
     */
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cdnurl")
    @Expose
    private String cdnurl;
    /**
     * The desktop, mobile and cdn URLs are separate fields. Nothing here falls back from one to
     * another, so an empty mobile value stays empty even when a desktop value is present.
     */
    @SerializedName("desktopcurtainurl")
    @Expose
    private String desktopcurtainurl;
    @SerializedName("desktopdisplayurl")
    @Expose
    private String desktopdisplayurl;
    @SerializedName("mobilecurtainurl")
    @Expose
    private String mobilecurtainurl;
    @SerializedName("mobiledisplayurl")
    @Expose
    private String mobiledisplayurl;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * Kept as one unparsed String; splitting it into parts is left to the caller.
     */
    @SerializedName("latlong")
    @Expose
    private String latlong;
    @SerializedName("ritype")
    @Expose
    private String ritype;
    /**
     * Status and reason are independent strings; the class does not require a reason for any
     * status value.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("category")
    @Expose
    private String category;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdnurl() {
        return cdnurl;
    }

    public void setCdnurl(String cdnurl) {
        this.cdnurl = cdnurl;
    }

    public String getDesktopcurtainurl() {
        return desktopcurtainurl;
    }

    public void setDesktopcurtainurl(String desktopcurtainurl) {
        this.desktopcurtainurl = desktopcurtainurl;
    }

    public String getDesktopdisplayurl() {
        return desktopdisplayurl;
    }

    public void setDesktopdisplayurl(String desktopdisplayurl) {
        this.desktopdisplayurl = desktopdisplayurl;
    }

    public String getMobilecurtainurl() {
        return mobilecurtainurl;
    }

    public void setMobilecurtainurl(String mobilecurtainurl) {
        this.mobilecurtainurl = mobilecurtainurl;
    }

    public String getMobiledisplayurl() {
        return mobiledisplayurl;
    }

    public void setMobiledisplayurl(String mobiledisplayurl) {
        this.mobiledisplayurl = mobiledisplayurl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public String getRitype() {
        return ritype;
    }

    public void setRitype(String ritype) {
        this.ritype = ritype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Lists all thirteen fields in declaration order and prints a missing field as the word null,
     * so the output shows which keys were absent.
     */
    @Override
    public String toString() {
        return "Riitem{" +
                "desc='" + desc + '\'' +
                ", name='" + name + '\'' +
                ", cdnurl='" + cdnurl + '\'' +
                ", desktopcurtainurl='" + desktopcurtainurl + '\'' +
                ", desktopdisplayurl='" + desktopdisplayurl + '\'' +
                ", mobilecurtainurl='" + mobilecurtainurl + '\'' +
                ", mobiledisplayurl='" + mobiledisplayurl + '\'' +
                ", tag='" + tag + '\'' +
                ", latlong='" + latlong + '\'' +
                ", ritype='" + ritype + '\'' +
                ", status='" + status + '\'' +
                ", reason='" + reason + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
