/*
 * When invoked, logs a popup-closed analytics event labelled redDeal through the shared dispatcher
 * instance.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

internal object RedDealPopupClosed : () -> Unit {
    override fun invoke() {
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoPopupClosed("redDeal")

    }
}
