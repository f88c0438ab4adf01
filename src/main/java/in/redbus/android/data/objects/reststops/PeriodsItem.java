/*
 * Gson data holder pairing the JSON "open" and "close" objects that make up one period.
 */
package in.redbus.android.data.objects.reststops;

import com.google.gson.annotations.SerializedName;

public class PeriodsItem {

    @SerializedName("close")
    public Close close;

    @SerializedName("open")
    public Open open;
}
