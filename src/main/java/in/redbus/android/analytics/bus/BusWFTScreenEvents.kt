/*
 * Sends a single retry-payment tap event. It tags the event with the caller's screen name, the
 * interaction type OnClick and the page value Wft, and the constants keep these keys and values
 * fixed for every call.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class BusWFTScreenEvents {

    companion object {
        private const val PARAM_UX_EVENT_TYPE = "uxEventType"
        private const val PARAM_UX_EVENT_TYPE_VALUE = "OnClick"
        private const val PARAM_PAGE = "page"
        private const val PARAM_PAGE_VALUE = "Wft"
        private const val PARAM_SCREEN_NAME = "screenName"
        private const val EVENT_NAME = "bus_wft_retry_payment"
    }

    fun sendRetryPaymentClickedEvent(screenName: String) {
        val data = hashMapOf(
            Pair(PARAM_SCREEN_NAME, screenName),
            Pair(PARAM_UX_EVENT_TYPE, PARAM_UX_EVENT_TYPE_VALUE)
        )
        // Added after construction; the map is inferred as HashMap<String, String>, which this
        // String value fits.
        data[PARAM_PAGE] = PARAM_PAGE_VALUE

        getAnalyticsEngine().pushEvent(EVENT_NAME, data)
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()
}
