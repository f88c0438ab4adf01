/*
 * Sends payment-screen analytics by pushing fixed event names through the Events singleton. Two of
 * the methods also attach a property map that is built fresh on each call.
 */
package `in`.redbus.android.analytics.xp

import `in`.redbus.android.events.Events

/**
 * The class holds no state, so any instance behaves the same.
 */
class XpPaymentScreenEvents {

    fun sendBackButtonClickEvent() {
        Events.getInstance().pushEvent("XPPaymentsBackButtonTap")
    }

    fun sendPayNowClickEvent() {
        Events.getInstance().pushEvent("XPPaymentsPayNowClicked")
    }

    fun sendFareBreakUpClickEvent() {
        Events.getInstance().pushEvent("XPPaymentsFareBreakupTap")
    }

    fun sendExpandContentEvent() {
        Events.getInstance().pushEvent("XPPaymentsExpandIconTap")
    }

    fun sendDealsTabClickedEvent() {
        // This value does not use the XPPayments prefix that the other events in this class share.
        Events.getInstance().pushEvent("ExperiencesDealsFragment")
    }

    fun sendPaymentErrorEvent(desc:String) {
        // The map's value type is non-null Any, so desc must be non-null to be stored.
        val eventProperties: HashMap<String, Any> = HashMap<String, Any>()
        eventProperties["errorDesc"] = desc
        Events.getInstance().pushEvent("XPPaymentsError",eventProperties)
    }



    fun sendPaymentOptionChoosenEvent(paymentType: String, fare: Double) {
        val eventProperties: HashMap<String, Any> = HashMap<String, Any>()
        eventProperties["paymentType"] = paymentType
            // The Double fare is boxed into the map. For example, 499.0 is stored under fare
            // beside the payment type string.
            eventProperties["fare"] = fare
        Events.getInstance().pushEvent("XPPaymentsPaymentSelected",eventProperties)
    }


}
