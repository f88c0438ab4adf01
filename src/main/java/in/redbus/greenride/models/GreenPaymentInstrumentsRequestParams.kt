/*
 * Gives the payment-instruments request its headers and endpoint: a fixed business unit, the app's
 * currency in two headers, and a fixed URL.
 */
package `in`.redbus.greenride.models

import `in`.redbus.android.App
import `in`.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams

class GreenPaymentInstrumentsRequestParams: PaymentInstrumentsRequestParams {
    override fun getRequestHeaders(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("BusinessUnit", "BUS")
            // The currency is read from App on every call, not stored, so a change in the app's
            // currency shows up in the next request.
            put("SelectedCurrency", App.getAppCurrencyName())
            put("Currency", App.getAppCurrencyName())
        }

    }

    override fun getPaymentInstrumentsUrl(): String {
        return "https://capi.bookings.example/rides/payment/paymentinstrument"
    }
}
