/*
 * Reports events from the customer-info form. Generic actions go under one shared event name with
 * category, action and label fields, while form errors go under a separate event name. Two methods
 * hand off to other analytics helpers, one for guest identification and one for screen opens.
 * Every payload built here carries the page value CustInfoV2, and since the class holds only
 * constant values its methods can be called in any order.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.ClmUserAttributes
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.events.BusEvents

class CustInfoV2ScreenEvents {
    companion object {
        private const val EVENT_NAME = "bus_event"
        private const val EVENT_ACTION_ERROR_NAME = "GST_CustInfoProceed"
        private const val EVENT_CATEGORY = "cust Info"
        private const val EXPERIMENT_NAME = "ab_exp_clicks"
        private const val EXPERIMENT_VALUE = "ab_exp_values"
        private const val PARAM_ATTEMPT = "attempt"
        private const val PARAM_ERROR_FIELD = "errorField"
        private const val PARAM_PREVIOUS_ERROR = "priviousError"
        private const val PARAM_UX_EVENT_TYPE = "uxEventType"
        private const val PARAM_UX_EVENT_TYPE_VALUE = "OnClick"
        private const val PARAM_PAGE = "page"
        private const val PARAM_PAGE_VALUE = "CustInfoV2"
    }

    /**
     * Public copies of the private constants, so callers can read the event name, the category and
     * the experiment keys without reaching into the companion.
     */
    val GENERIC_EVENT_NAME: String = EVENT_NAME
    val CATEGORY: String = EVENT_CATEGORY
    val experimentName: String = EXPERIMENT_NAME
    val experimentValue: String = EXPERIMENT_VALUE


    fun custInfoScreenActionEvents(map: Map<String, Any>, eventAction: String) {
        val eventData: MutableMap<String, Any?> = HashMap()
        // The caller's entries are copied first, so each key set below overwrites a caller value
        // with the same key; for example, a caller-supplied label is replaced by eventAction.
        eventData.putAll(map)
        eventData["category"] = CATEGORY
        eventData["action"] = eventAction
        eventData["label"] = eventAction
        eventData[PARAM_UX_EVENT_TYPE] = "OnApiCall"
        eventData[PARAM_PAGE] = PARAM_PAGE_VALUE
        getAnalyticsEngine().pushEvent(EVENT_NAME, eventData)
    }

    fun custInfoV2ScreenClickAction(eventAction: String) {
        val map = hashMapOf(
            Pair(PARAM_UX_EVENT_TYPE, PARAM_UX_EVENT_TYPE_VALUE),
            Pair("category", CATEGORY),
            Pair("action", eventAction),
            Pair("label", eventAction)
        )
        map[PARAM_PAGE] = PARAM_PAGE_VALUE
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun custInfoErrorEventV2(attemptCount: Int, errorField: String?, prevErrorField: String?) {
        val map = hashMapOf<String, Any?>()
        // Only zero counts as a first attempt; any other value, including a negative one, is
        // reported as postError.
        map[PARAM_ATTEMPT] = if (attemptCount == 0) "First" else "postError"
        map[PARAM_ERROR_FIELD] = errorField
        map[PARAM_PREVIOUS_ERROR] = prevErrorField
        map[PARAM_UX_EVENT_TYPE] = PARAM_UX_EVENT_TYPE_VALUE
        map[PARAM_PAGE] = PARAM_PAGE_VALUE
        // Pushed under the error event name, not the shared bus_event name that the other methods
        // use.
        getAnalyticsEngine().pushEvent(
            EVENT_ACTION_ERROR_NAME,
            map
        )
    }

    fun sendMobileNumberHashForGuestUser(userAttributes: ClmUserAttributes) {
        CLMFunnelEvent.onGuestIdentifyBasedOnCustInfo(userAttributes)
    }

    fun gaOpenScreenEventAction(eventName: String) {
        BusEvents.gaOpenScreen(eventName)
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()
}
