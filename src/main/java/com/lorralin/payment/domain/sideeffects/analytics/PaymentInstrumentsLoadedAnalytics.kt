/*
 * Records a user-type change when payment instruments load, by saving the response's user type and
 * reporting the old and new values.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.paymentInstrumentsLoadedAnalytics(
    action: RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction,
    effect: PaymentAnalyticsSideEffect
) {
    val response = action.paymentInstrumentsResponse
    val userType = response.userType
    // A null or blank type ends here, which leaves the stored type untouched and sends no event.
    if (userType.isNullOrBlank()) {
        return
    }

    val oldUserType = AuthUtils.getUserType()
    // runCatching swallows any exception from the update, so the event is still sent.
    runCatching {
        SharedPreferenceManager.updateUserType(userType)
    }

    // userType joins the two reads with an underscore, e.g. old GUEST and new SIGNED give
    // GUEST_SIGNED.
    val properties =
        mapOf(
            "previousUserType" to oldUserType,
            "userType" to "${oldUserType}_${AuthUtils.getUserType()}",
            "page" to "Payment",
        )

    effect.trackEvent("payment_instruments_loaded", properties)
}
