/*
 * Top-level Gson model for the response that getPackageHomeDetails in PackageHomeService decodes,
 * pairing the data payload with an integer statusCode. An absent statusCode reads as 0 and an
 * absent data as null.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageHomeDetails {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public Data getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
