package in.redbus.android.data.objects.personalisation;

/**
 * Body of the sign-up request (which also signs in an existing user): loginType "MobileNo"
 * (mobile + otp), "Password" (emailId or phone code + password) or "Social" (socialProfile, present
 * by default and set to null for the other types).
 */
public class SignUpRequest {
    private String loginType;
    private String emailId;
    private String mobile;
    private String otp;
    private String password;
    private int phoneCode;
    private boolean whatsAppOptin;
    private SocialProfile socialProfile = new SocialProfile();

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(int phoneCode) {
        this.phoneCode = phoneCode;
    }

    public boolean isWhatsAppOptin() {
        return whatsAppOptin;
    }

    public void setWhatsAppOptin(boolean whatsAppOptin) {
        this.whatsAppOptin = whatsAppOptin;
    }

    public SocialProfile getSocialProfile() {
        return socialProfile;
    }

    public void setSocialProfile(SocialProfile socialProfile) {
        this.socialProfile = socialProfile;
    }
}
