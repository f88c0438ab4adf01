/*
 * Holds nine string fields that Gson fills and callers read through plain getters and setters. The
 * fields carry only @Expose and no @SerializedName, so each JSON key must equal the field name
 * under Gson's default naming. @Expose matters only when the Gson instance excludes fields without
 * it. toString is the only method with any logic.
 */
package in.redbus.android.data.objects.capi_mmr;

import com.google.gson.annotations.Expose;

public class MMrData {

    @Expose
    private String cdnurl;

    @Expose
    private String compurl;

    @Expose
    private String desc;

    @Expose
    private String latlong;

    @Expose
    private String name;

    @Expose
    private String resizedurl;

    @Expose
    private String s3url;

    @Expose
    private String tag;

    @Expose
    private String username;

    public String getCdnurl() {
        return cdnurl;
    }

    public String getCompurl() {
        return compurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getLatlong() {
        return latlong;
    }

    public String getName() {
        return name;
    }

    public String getResizedurl() {
        return resizedurl;
    }

    public String getS3url() {
        return s3url;
    }

    public String getTag() {
        return tag;
    }

    public String getUsername() {
        return username;
    }

    public void setCdnurl(String cdnurl) {
        this.cdnurl = cdnurl;
    }

    public void setCompurl(String compurl) {
        this.compurl = compurl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResizedurl(String resizedurl) {
        this.resizedurl = resizedurl;
    }

    public void setS3url(String s3url) {
        this.s3url = s3url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in a fixed key order that differs from the declaration order.
        // Null fields print as the text null; for example, tag set to x with every other field
        // null gives ClassPojo [latlong = null, username = null, ..., tag = x, ...].
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [latlong = ")
                .append(latlong).append(", username = ")
                .append(username).append(", desc = ")
                .append(desc).append(", resizedurl = ")
                .append(resizedurl).append(", s3url = ")
                .append(s3url).append(", tag = ")
                .append(tag).append(", name = ")
                .append(name).append(", compurl = ")
                .append(compurl).append(", cdnurl = ")
                .append(cdnurl).append("]");
        return sb.toString();

    }
}
