/*
 * Describes the payment instrument lookup for recharges: the shared bus instruments URL constant,
 * plus headers that set the business unit to RECHARGE and both currency headers to the app
 * currency.
 */
package in.redbus.android.payment.recharge;

import in.redbus.android.App;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams;
import in.redbus.android.util.Constants;

import java.util.HashMap;

public class RechargePaymentInstrumentRequestParam implements PaymentInstrumentsRequestParams {


    @Override
    public String getPaymentInstrumentsUrl() {
        return Constants.BUS_PAYMENT_INSTRUMENTS;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // A new map is returned on every call, so changes a caller makes to it do not affect later
        // calls.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("BusinessUnit", "RECHARGE");
        map.put("SelectedCurrency", App.getAppCurrencyName());
        map.put("Currency", App.getAppCurrencyName());


        return map;
    }
}
