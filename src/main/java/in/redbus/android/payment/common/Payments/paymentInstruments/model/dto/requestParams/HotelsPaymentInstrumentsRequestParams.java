/*
 * Supplies the hotel instruments endpoint constant and a newly built header map on each call, so
 * callers may change the map they get back without affecting later requests.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams;

import com.lorralin.core.entities.common.Value;

import in.redbus.android.App;
import in.redbus.android.util.Constants;

import java.util.HashMap;

/**
 * The hotel payment instruments request: the hotel business unit and the app currency.
 */
public class HotelsPaymentInstrumentsRequestParams implements PaymentInstrumentsRequestParams {

    @Override
    public String getPaymentInstrumentsUrl() {
        return Constants.HOTEL_PAYMENT_INSTRUMENTS;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("BusinessUnit", Value.BUSINESS_UNIT_HOTEL);
        map.put("SelectedCurrency", App.getAppCurrencyName());
        // Both currency headers carry the same app currency name, read again on every call.
        map.put("Currency", App.getAppCurrencyName());
        return map;
    }
}
