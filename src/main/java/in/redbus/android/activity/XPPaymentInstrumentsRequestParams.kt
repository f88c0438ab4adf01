/*
 * Supplies the endpoint and request headers for loading payment instruments in the activities
 * flow. The URL is the XP base URL with a fixed path appended, and the headers are rebuilt on
 * every read.
 */
package `in`.redbus.android.activity

import android.os.Build
import `in`.redbus.android.App
import `in`.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams

class XPPaymentInstrumentsRequestParams : PaymentInstrumentsRequestParams {
    override val paymentInstrumentsUrl: String
        get() = App.getXPBaseUrl() + "payment-instruments"

    override val requestHeaders: HashMap<String,String>
        get() {
            // A new map is built on each access, so a caller that changes it does not affect later
            // reads.
            val headerMap = hashMapOf<String, String>()
            headerMap["BusinessUnit"] = "ACTIVITIES"
            headerMap["OSVersion"] = Build.VERSION.RELEASE
            headerMap["AppVersionCode"] = App.getVersionNumber().toString()
            return headerMap
        }

}
