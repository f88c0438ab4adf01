/*
 * Sends reschedule-flow analytics events through AnalyticsEngine, each tagged with a uxEventType
 * and the page it fired from.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class RescheduleScreenEvents {
    /**
     * One map shared by the five screen and tap methods: each call overwrites uxEventType and page
     * and pushes the same instance, and getMap returns it, so callers see whatever the last call
     * wrote.
     */
    private val eventParams=HashMap<String, Any>()

    fun sendOpenScreenEvent(){
        eventParams.put("uxEventType", "openScreen")
        eventParams.put("page", "BookingList")
        AnalyticsEngine.getInstance().pushEvent("RescheduleScreen", eventParams)
    }

    fun sendRescheduleTapEvent(){
        eventParams.put("uxEventType", "OnClick")
        eventParams.put("page", "BookingList")
        AnalyticsEngine.getInstance().pushEvent("RescheduleTap", eventParams)
    }

    fun sendRescheduleFromSRP(){
        eventParams.put("uxEventType", "OnClick")
        eventParams.put("page", "Search")
        AnalyticsEngine.getInstance().pushEvent("RescheduleFromSRP", eventParams)
    }

    fun sendRescheduleFromSeat(){
        eventParams.put("uxEventType", "OnClick")
        eventParams.put("page", "SeatLayout")
        AnalyticsEngine.getInstance().pushEvent("RescheduleFromSeat", eventParams)
    }

    fun sendRescheduleFromPayment(){
        eventParams.put("uxEventType", "OnClick")
        eventParams.put("page", "Payment")
        AnalyticsEngine.getInstance().pushEvent("RescheduleFromPayment", eventParams)
    }

    fun sendDateDiff( diff: Long){
        // Uses its own map, so the shared one is untouched; diff is sent as text, so 3 becomes
        // "3".
        val params = HashMap<String, Any>()
        params.put("RescheduleDiff", diff.toString())
        params.put("uxEventType", "openScreen")
        params.put("page", "BookingList")
        AnalyticsEngine.getInstance().pushEvent("Reschedule", params)
    }

    fun getMap(): HashMap<String, Any> {
        return eventParams
    }
}
