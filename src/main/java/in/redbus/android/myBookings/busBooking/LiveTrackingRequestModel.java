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

    /**
     * Accessor names follow the wire keys, not the field names.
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

    /**
     * Labels each value with its wire key.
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
