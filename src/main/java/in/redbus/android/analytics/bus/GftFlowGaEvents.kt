/*
 * Records the key moments of the rebook flow: screen load, the fare break-up view, the core-wallet
 * rebook tap, the refund popup and the refund-to-source tap, each under its own event name. Screen
 * load and fare break-up carry the same source, destination and operator trio. The wallet tap
 * carries login and wallet status, the popup carries one refund field, and the refund-to-source
 * tap sends no payload. Nothing is stored between calls.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class GftFlowGaEvents {
    companion object {
        private const val EVENT_SCREEN_LOAD = "gft_rebook_screen"
        private const val EVENT_REBOOK_CORE = "gft_rebook_core"
        private const val EVENT_VIEW_BREAK_UP = "gft_view_breakup"
        private const val EVENT_REFUND_POP_UP = "gft_refund_popup"
        private const val EVENT_REBOOK_REFUND_TO_SOURCE = "gft_refund_source"

        private const val PARAM_SOURCE_NAME = "sourceName"
        private const val PARAM_DESTINATION_NAME = "destinationName"
        private const val PARAM_OPERATOR_NAME = "operatorName"
        private const val PARAM_LOGIN_STATUS = "loginStatus"
        private const val PARAM_WALLET_STATUS = "walletStatus"
        private const val PARAM_REFUND_CTA = "refund_cta"
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()


    // Event for every rebook screen loading
    fun sendGftEventOnScreenLoad(sourceName: String, destinationName: String, operatorName: String) {
        getAnalyticsEngine().pushEvent(
            EVENT_SCREEN_LOAD, hashMapOf(
                Pair(PARAM_SOURCE_NAME, sourceName),
                Pair(PARAM_DESTINATION_NAME, destinationName),
                Pair(PARAM_OPERATOR_NAME, operatorName)
            )
        )
    }

    // Event triggered when rebook with core wallet is tapped
    fun sendGftEventOnRebookCoreWalletTap(loginStatus: String, walletStatus: String) {
        getAnalyticsEngine().pushEvent(
            EVENT_REBOOK_CORE, hashMapOf(
                Pair(PARAM_LOGIN_STATUS, loginStatus),
                Pair(PARAM_WALLET_STATUS, walletStatus)
            )
        )
    }

    // Event triggered when refund to source is tapped
    fun sendGftEventOnRefundToSourceTap() {
        getAnalyticsEngine().pushEvent(
            EVENT_REBOOK_REFUND_TO_SOURCE
        )
    }

    // Event to be triggered when view FareBreakup is Clicked
    fun sendGftEventOnViewFareBreakUpClicked(
        sourceName: String,
        destinationName: String,
        operatorName: String
    ) {
        getAnalyticsEngine().pushEvent(
            EVENT_VIEW_BREAK_UP, hashMapOf(
                Pair(PARAM_SOURCE_NAME, sourceName),
                Pair(PARAM_DESTINATION_NAME, destinationName),
                Pair(PARAM_OPERATOR_NAME, operatorName)
            )
        )
    }

    // Event on Refund pop-up screen loads
    fun sendGftEventOnSourceRefundPopUp(status: String) {
        getAnalyticsEngine().pushEvent(
            EVENT_REFUND_POP_UP, hashMapOf(
                Pair(PARAM_REFUND_CTA, status)
            )
        )
    }
}
