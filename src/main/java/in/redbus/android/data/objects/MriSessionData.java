package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the MRI session id request (and of the DFD upload, which answers in the same shape).
 */
public class MriSessionData {

    @SerializedName("MRIId")
    private String mriId;

    public String getMRIId() {
        return mriId;
    }
}
