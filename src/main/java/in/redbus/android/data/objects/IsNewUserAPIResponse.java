package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the new-user check (BusHomeApiNetworkService.checkIfNewUser): whether the user is new
 * and the region offered to them.
 */
public class IsNewUserAPIResponse {

    @SerializedName("isUserNew")
    private Boolean isUserNew;

    @SerializedName("isRegionEnabled")
    private Boolean isRegionEnabled;

    @SerializedName("regionName")
    private String regionName;

    @SerializedName("regionLanguage")
    private String regionLanguage;

    public Boolean getIsUserNew() {
        return isUserNew;
    }

    public Boolean isRegionEnabled() {
        return isRegionEnabled;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionLanguage() {
        return regionLanguage;
    }
}
