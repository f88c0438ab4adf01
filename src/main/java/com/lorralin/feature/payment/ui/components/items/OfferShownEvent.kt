/*
 * Reports that offers were shown by dispatching an analytics update with true, but only when the
 * code held in the shared reference is non-empty.
 */
package com.lorralin.feature.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
private inline fun offerShownEvent(code: Ref.ObjectRef<String>, noinline dispatch: (Action) -> Unit) {
    if (code.element.isNotEmpty())
        dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateOffersShownEventAction(true))
}
