/*
 * Holds three nullable Boolean flags that Gson reads from or writes to the matching JSON keys by
 * reflection on the private fields.
 */
package in.redbus.android.data.objects.resume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoReqParm {

    @SerializedName("isBpDpTb")
    @Expose
    private Boolean isBpDpTb;
    @SerializedName("isBpDpSl")
    @Expose
    private Boolean isBpDpSl;
    @SerializedName("isAvailCatCard")
    @Expose
    private Boolean isAvailCatCard;

}
