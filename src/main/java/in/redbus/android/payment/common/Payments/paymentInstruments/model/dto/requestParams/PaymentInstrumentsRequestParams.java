package in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams;

import java.util.HashMap;

/**
 * Where a business unit asks for its payment instruments, and the headers that tell the server
 * which unit (and currency) is asking.
 */
public interface PaymentInstrumentsRequestParams {

    String getPaymentInstrumentsUrl();

    HashMap<String, String> getRequestHeaders();
}
