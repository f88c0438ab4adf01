package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.SerializedName;

/**
 * A configuration entry read by key: the zero cancellation terms, as HTML.
 */
public class ZeroCancellationData {

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
