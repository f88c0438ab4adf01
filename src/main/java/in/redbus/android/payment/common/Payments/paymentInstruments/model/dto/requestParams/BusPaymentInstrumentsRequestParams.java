package in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams;

import com.lorralin.core.entities.common.Value;

import in.redbus.android.App;
import in.redbus.android.util.Constants;

import java.util.HashMap;

/**
 * The bus payment instruments request: the bus business unit and currency, plus the selected
 * bus's operator and the journey date (sent as headers: a guess, the callers only pass them in).
 */
public class BusPaymentInstrumentsRequestParams implements PaymentInstrumentsRequestParams {

    private final int operatorId;
    private final String date;

    public BusPaymentInstrumentsRequestParams(int operatorId, String date) {
        this.operatorId = operatorId;
        this.date = date;
    }

    @Override
    public String getPaymentInstrumentsUrl() {
        return Constants.BUS_PAYMENT_INSTRUMENTS;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("BusinessUnit", Value.BUSINESS_UNIT_BUS);
        map.put("SelectedCurrency", App.getAppCurrencyName());
        map.put("Currency", App.getAppCurrencyName());
        map.put("OperatorId", String.valueOf(operatorId));
        map.put("DOJ", date);
        return map;
    }
}
