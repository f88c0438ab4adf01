/*
 * Holds the fields of a live tracking request for Gson, which writes each field under the short
 * key given in its @SerializedName. Five fields have both getters and setters. The other five,
 * pnr, name, busId, sourceId and destinationId, can only be set and are read only when the object
 * is serialized.
 */
package in.redbus.android.myBookings.busBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class LiveTrackingRequestModel {

    @SerializedName("yboid")
    @Expose
    private String yboId;
    @SerializedName("ybsid")
    @Expose
    private String ybsId;
    @SerializedName("rbbpid")
    @Expose
    private String rbbpId;
    @SerializedName("rbdpid")
    @Expose
    private String rbdpId;
    @SerializedName("cmob")
    @Expose
    private String cellMobile;
    // The personalized tracking request (PersonalizedLiveTrackingMinimalManager). GUESS: wire keys; the tree does not name them.
    @SerializedName("pnr")
    @Expose
    private String pnr;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("busId")
    @Expose
    private String busId;
    @SerializedName("srcId")
    @Expose
    private String sourceId;
    @SerializedName("dstId")
    @Expose
    private String destinationId;

    /**
     * Getter and setter names follow the wire keys and not the field names; for example, getCmob
     * returns cellMobile.
     */
    public String getCmob() {
        return cellMobile;
    }

    public String getRbbpid() {
        return rbbpId;
    }

    public String getRbdpid() {
        return rbdpId;
    }

    public String getYboid() {
        return yboId;
    }

    public String getYbsid() {
        return ybsId;
    }

    public void setCmob(String cellMobile) {
        this.cellMobile = cellMobile;
    }

    public void setRbbpid(String rbbpId) {
        this.rbbpId = rbbpId;
    }

    public void setRbdpid(String rbdpId) {
        this.rbdpId = rbdpId;
    }

    public void setYboid(String yboId) {
        this.yboId = yboId;
    }

    public void setYbsid(String ybsId) {
        this.ybsId = ybsId;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    /**
     * Prints only the five fields that have getters, so the five set-only fields never appear in
     * this string.
     */
    @Override
    public String toString() {
        return "LiveTrackingRequestModel{" +
                "yboid='" + yboId + '\'' +
                ", ybsid='" + ybsId + '\'' +
                ", rbbpid='" + rbbpId + '\'' +
                ", rbdpid='" + rbdpId + '\'' +
                ", cmob='" + cellMobile + '\'' +
                '}';
    }
}
