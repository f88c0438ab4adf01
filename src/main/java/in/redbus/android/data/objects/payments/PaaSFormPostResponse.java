package in.redbus.android.data.objects.payments;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the PaaS form post: the UPI payment URL to hand to the payment app and the success,
 * failure and SDK URLs of the transaction.
 */
public class PaaSFormPostResponse {
    @SerializedName("PaymentUrl")
    private String paymentUrl;
    @SerializedName("Surl")
    private String surl;
    @SerializedName("Furl")
    private String furl;
    @SerializedName("SdkUrl")
    private String sdkUrl;

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getSurl() {
        return surl;
    }

    public String getFurl() {
        return furl;
    }

    public String getSDKUrl() {
        return sdkUrl;
    }
}
