/*
 * Holds one BpDpInfo record read by Gson: Bp and Dp names, display names, ids and times, plus
 * create and modify dates. Every field is a String except the Integer Id. Accessors exist for only
 * some fields, and each one just reads or writes its field.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpDpInfo {

    /**
     * A boxed Integer, so it is null rather than 0 when the key is absent. Unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("BpName")
    @Expose
    private String bpName;
    @SerializedName("BpDisplayName")
    @Expose
    private String bpDisplayName;
    @SerializedName("BpId")
    @Expose
    private String bpId;
    /**
     * Times and dates are kept as raw Strings; nothing here parses or compares them.
     */
    @SerializedName("BpDepTime")
    @Expose
    private String bpDepTime;
    @SerializedName("DpArrivalTime")
    @Expose
    private String dpArrivalTime;
    @SerializedName("DpDisplayName")
    @Expose
    private String dpDisplayName;
    @SerializedName("DpId")
    @Expose
    private String dpId;
    @SerializedName("DpName")
    @Expose
    private String dpName;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBpName() {
        return bpName;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public String getBpId() {
        return bpId;
    }

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    public String getDpName() {
        return dpName;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
}
