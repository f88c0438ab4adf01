/*
 * Exposes the offer side effect's dispatch as an (Action) -> Unit function value.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action

internal class OfferSideEffectFreeCancellation1Dispatch(
    private val receiver: OfferSideEffect,
) : Function1<Action, Unit> {
    override operator fun invoke(action: Action) = receiver.dispatch(action)
}
