package in.redbus.android.data.objects.personalisation;

/**
 * Social sign-in credential of a login or sign-up request: the provider ("Gmail", "Facebook") and
 * the access token it issued.
 */
public class SocialProfile {
    private String type;
    private String accessToken;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
