/*
 * When invoked, logs a popup-closed analytics event labelled RedBusOffer through the shared
 * dispatcher instance.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

internal object RedBusOfferPopupClosed : () -> Unit {
    override fun invoke() {
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoPopupClosed("RedBusOffer")

    }
}
