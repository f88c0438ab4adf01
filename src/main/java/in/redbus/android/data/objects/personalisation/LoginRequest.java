package in.redbus.android.data.objects.personalisation;

/**
 * Body of the sign-in request. loginType is "MobileNo" (mobile + otp), "Password" (loginId or
 * phone code + password) or "Social" (socialProfile, present by default and set to null for the
 * other types).
 */
public class LoginRequest {
    private String loginType;
    private String loginId;
    private String mobile;
    private String otp;
    private String password;
    private int phoneCode;
    private SocialProfile socialProfile = new SocialProfile();

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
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

    public SocialProfile getSocialProfile() {
        return socialProfile;
    }

    public void setSocialProfile(SocialProfile socialProfile) {
        this.socialProfile = socialProfile;
    }
}
