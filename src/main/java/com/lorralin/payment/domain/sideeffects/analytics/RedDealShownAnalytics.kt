/*
 * Pushes a display event for the deal on the payment screen directly to the analytics handler,
 * without going through trackEvent.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.redDealShownAnalytics(effect: PaymentAnalyticsSideEffect) {
    val properties =
        hashMapOf(
            "page" to "Payment",
            "uxEventType" to "OnDisplay",
        )

    effect.analyticsHandler.pushEvent("RedDealDisplayedOnPaymentScreen", properties)
}
