/*
 * Carries the identifiers of a session user as Gson maps them from the contactHash, deviceId, FPID
 * and uidHash JSON keys. Each value is a string that is read and replaced only through its getter
 * and setter, with no checks.
 */
package in.redbus.android.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionUserDetails {

    @Expose
    @SerializedName("contactHash")
    private String contactHash;

    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    /**
     * The JSON key is FPID while the field is fpid; the accessors getFPID and setFPID read and
     * write this field.
     */
    @Expose
    @SerializedName("FPID")
    private String fpid;

    @Expose
    @SerializedName("uidHash")
    private String uidHash;

    public String getContactHash() {
        return contactHash;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFPID() {
        return fpid;
    }

    public String getUidHash() {
        return uidHash;
    }

    public void setContactHash(String contactHash) {
        this.contactHash = contactHash;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFPID(String fPID) {
        this.fpid = fPID;
    }

    public void setUidHash(String uidHash) {
        this.uidHash = uidHash;
    }

}
