package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import com.google.gson.annotations.SerializedName;

/**
 * Balance of a linked sign-in wallet (Payment/v1/PayTmBalanceCheck). The JSON keys follow the
 * payment service's wallet balance answers ("Amount", "Currency").
 */
public class PayTmWalletResponse {

    @SerializedName("Amount")
    private double amount;

    @SerializedName("Currency")
    private String currency;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
