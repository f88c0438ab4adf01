/*
 * Sends payment-screen analytics by pushing named events to the AnalyticsEngine singleton, one
 * method per user action or error. Only the deals-tab event names EventSource.GA explicitly, and
 * the rest rely on the engine's default source. The error and payment-option events attach a fresh
 * HashMap of data points: errorDesc for errors, and paymentType plus fare for the chosen option.
 */
package `in`.redbus.android.payment.payment

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

class XpPaymentScreenEvents {

    fun sendBackButtonClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsBackButtonTap")
    }

    fun sendDealsTabClickedEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventSource = EventSource.GA, eventName = "ExperiencesDealsFragment")
    }

    fun sendExpandContentEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsExpandIconTap")
    }

    fun sendFareBreakUpClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsFareBreakupTap")
    }

    fun sendPayNowClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsPayNowClicked")
    }

    fun sendPaymentErrorEvent(desc: String) {
        val seatEventData = HashMap<String, Any>()
        seatEventData["errorDesc"] = desc
        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsError", dataPoints = seatEventData)
    }

    fun sendPaymentOptionChoosenEvent(paymentType: String, fare: Double) {
        val seatEventData = HashMap<String, Any>()
        seatEventData["paymentType"] = paymentType

        // fare is stored boxed as a Double, so 499.0 goes out as a number rather than text.
        seatEventData["fare"] = fare

        AnalyticsEngine.getInstance().pushEvent(eventName = "XPPaymentsPaymentSelected", dataPoints = seatEventData)
    }
}
