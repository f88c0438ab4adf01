/*
 * Tracks which payment screen analytics events have already been sent, as immutable flags that all
 * start false.
 */
package com.lorralin.feature.payment.entities.states

/**
 * As a data class, a flag changes by copying with that one field set to true, leaving the other
 * flags as they were.
 */
data class PaymentScreenAnalyticsActionState(
    val isRedbusWalletShownEventSentAction: Boolean = false,
    val isPaymentInstrumentShownEventSentAction: Boolean = false,
    val isSavedCardShownEventSentAction: Boolean = false,
    val isRedbusWalletEventSentAction: Boolean = false,
    val isPreferredInstrumentShownEventSentAction: Boolean = false,
    val isActivityPaymentLoadEventSentAction: Boolean = false,
    val isOffersShownEventSentAction: Boolean = false,
    val isTimeOutEventSentAction: Boolean = false,
    val isUserTyeEventSentAction: Boolean = false,
    val isOrderCreatedEventAction: Boolean = false
)
