/*
 * Holds the amount, currency and payment URL read from a make-payment reply, and extracts a token
 * from that URL.
 */
package in.redbus.android.payment.bus.booking.makePayment;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.utils.L;

public class MakePaymentResponse {

    @SerializedName("PIAmt")
    private String PIAmt;
    @SerializedName("PaymentUrl")
    private String PaymentUrl;
    @SerializedName("PICurr")
    private String PICurr;

    public String getPIAmt() {
        return PIAmt;
    }

    public String getPICurr() {
        return PICurr;
    }

    public String getPaymentUrl() {
        return PaymentUrl;
    }

    @Override
    public String toString() {
        return "MakePaymentResponse{" +
                "PIAmt='" + PIAmt + '\'' +
                ", PaymentUrl='" + PaymentUrl + '\'' +
                ", PICurr='" + PICurr + '\'' +
                '}';
    }

    public String getToken() {
        if (PaymentUrl != null) {
            L.d("PaymentUrl", PaymentUrl);
            // Splits on the literal "token=" and returns the piece after the first match. For
            // example, "p?token=ab12&x=1" gives "ab12&x=1", so later parameters stay attached.
            String[] token = PaymentUrl.split("token=");
            // A URL ending in "token=" splits to a single element because trailing empty strings
            // are dropped, so it returns "" just like a null URL or one with no marker.
            if (token.length > 1) {
                return token[1];
            }
        }
        return "";
    }
}
