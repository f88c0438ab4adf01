/*
 * Forwards the bus data to the CLM funnel analytics event for a payment page load.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.data.objects.search.BusData

fun sendPaymentPageLoadEvent(busData: BusData) {
    CLMFunnelEvent.onPaymentPageLoad(busData)
}
