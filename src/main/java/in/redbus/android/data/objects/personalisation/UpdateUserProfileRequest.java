/*
 * Holds the e-mail, phone code and display name for a profile update, each null until its setter
 * runs, so a caller sets only what changed and Gson, which skips null fields by default, sends
 * just those.
 */
package in.redbus.android.data.objects.personalisation;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user details update: only the fields set are sent.
 */
public class UpdateUserProfileRequest {
    @SerializedName("EmailId")
    private String emailId;
    /**
     * Integer rather than int, so an unset phone code stays null and is left out, instead of going
     * out as 0.
     */
    @SerializedName("PhoneCode")
    private Integer phoneCode;
    @SerializedName("DisplayName")
    private String displayName;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(Integer phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
