package in.redbus.android.data.objects.sf;

import com.google.gson.annotations.SerializedName;

/**
 * Access token of the support-case service, needed to register a complaint.
 */
public class SFAResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
