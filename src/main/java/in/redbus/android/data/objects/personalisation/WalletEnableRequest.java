package in.redbus.android.data.objects.personalisation;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the wallet activation call: the mobile number, its phone code and the OTP sent to it.
 */
public class WalletEnableRequest {
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("PhoneCode")
    private int phoneCode;
    @SerializedName("OTP")
    private String otp;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhoneCode(int phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
