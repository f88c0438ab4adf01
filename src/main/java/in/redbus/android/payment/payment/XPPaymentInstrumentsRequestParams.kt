/*
 * Supplies the endpoint and headers for fetching payment instruments from the XP base URL. The
 * headers mark the business unit as ACTIVITIES and add the OS release and app version code, and a
 * new map is built on each call.
 */
package `in`.redbus.android.payment.payment

import android.os.Build

import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.android.App
import `in`.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams

class XPPaymentInstrumentsRequestParams () : PaymentInstrumentsRequestParams {

    override fun getPaymentInstrumentsUrl(): String {
        // The path is appended with no separator, so the base URL has to end with a slash.
        return AppUrlUtil.getXPBaseUrl() + "payment-instruments"
    }

    override fun getRequestHeaders(): HashMap<String, String> {
        val headers = hashMapOf<String, String>(Pair("BusinessUnit","ACTIVITIES"))
        headers["OSVersion"] = Build.VERSION.RELEASE
        headers["AppVersionCode"] = App.getVersionNumber().toString()
        return headers
    }
}
