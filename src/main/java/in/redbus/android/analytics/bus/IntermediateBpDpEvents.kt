/*
 * Reports actions on the intermediate boarding and dropping point screen: manual or automatic
 * point selection, proceed, change seat, bus detail and a warning display. Every method builds a
 * fresh three-entry map with the category IntBpDpScreen, an action naming what happened and the
 * label NA. It then pushes that map under the shared bus_event name, so only the action value
 * tells these events apart. The class keeps no state between calls.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class IntermediateBpDpEvents {

    companion object {
        private const val EVENT_NAME = "bus_event"
        private const val INT_BPDP_SCREEN = "IntBpDpScreen"
        private const val BP_MANUAL_SELECTED = "bpManualSelected"
        private const val BP_AUTO_SELECTED = "bpAutoSelected"
        private const val DP_MANUAL_SELECTED = "dpManualSelected"
        private const val DP_AUTO_SELECTED = "dpAutoSelected"
        private const val PROCEED_CLICKED = "proceedClicked"
        private const val BP_DP_WARNING_MSG_DISPLAYED = "bpdpWarningMsgDisplayed"
        private const val CHANGE_SEAT_CLICKED = "changeSeatClicked"
        private const val BUS_DETAIL_CLICKED = "busDetailClicked"
        private const val PARAM_CATEGORY = "category"
        private const val PARAM_ACTION = "action"
        private const val PARAM_LABEL = "label"
        /**
         * Used as the label by every method below, none of which passes a detail value.
         */
        private const val PARAM_NA = "NA"
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()

    val GENERIC_EVENT_NAME: String = EVENT_NAME
    /**
     * Qualified with Companion so the initializer reads the constant rather than the property
     * being declared. Both names hold the same string, so the methods below send the same category
     * whichever one they resolve to.
     */
    val INT_BPDP_SCREEN: String = Companion.INT_BPDP_SCREEN

    fun bpManualSelected() {
        // A new map is built on each call, so entries from one event never carry into another.
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = BP_MANUAL_SELECTED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun bpAutoSelected() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = BP_AUTO_SELECTED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun dpManualSelected() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = DP_MANUAL_SELECTED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun dpAutoSelected() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = DP_AUTO_SELECTED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun proceedClicked() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = PROCEED_CLICKED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun changeSeatClicked() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = CHANGE_SEAT_CLICKED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun bpDpWarningDisplayed() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = BP_DP_WARNING_MSG_DISPLAYED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }

    fun busDetailClicked() {
        val map = HashMap<String, Any?>()
        map[PARAM_CATEGORY] = INT_BPDP_SCREEN
        map[PARAM_ACTION] = BUS_DETAIL_CLICKED
        map[PARAM_LABEL] = PARAM_NA
        getAnalyticsEngine().pushEvent(EVENT_NAME, map)
    }
}
