package `in`.redbus.android.payment.payment

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

class XpPaymentScreenEvents {

    fun sendBackButtonClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsBackButtonTap")
    }

    /**
     * This is the only event here sent explicitly to the GA source. The others use the engine's
     * default.
     */
    fun sendDealsTabClickedEvent() {
        AnalyticsEngine.getInstance().pushEvent(eventSource = EventSource.GA, event = "ExperiencesDealsFragment")
    }

    fun sendExpandContentEvent() {
        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsExpandIconTap")
    }

    fun sendFareBreakUpClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsFareBreakupTap")
    }

    fun sendPayNowClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsPayNowClicked")
    }

    /**
     * A new map is built for each call, so no data carries over between events.
     */
    fun sendPaymentErrorEvent(desc: String) {
        val seatEventData = HashMap<String, Any>()
        seatEventData["errorDesc"] = desc
        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsError", data = seatEventData)
    }

    /**
     * The fare is stored as a boxed Double alongside the payment type string.
     */
    fun sendPaymentOptionChoosenEvent(paymentType: String, fare: Double) {
        val seatEventData = HashMap<String, Any>()
        seatEventData["paymentType"] = paymentType

        seatEventData["fare"] = fare

        AnalyticsEngine.getInstance().pushEvent(event = "XPPaymentsPaymentSelected", data = seatEventData)
    }
}
