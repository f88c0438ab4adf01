/*
 * Turns an open-web-payment navigation action into one of two screen actions when the payment
 * instrument in progress has id 210. Which one it picks depends on a native web view flag read
 * from MemCache's feature config. In both of those cases the new action is dispatched and the
 * original action is not passed to next. Every other action or instrument goes on to next
 * unchanged.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class CustomWebMiddleware(stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG: String = "PAY_MW_BP"

    // Instrument 210 opens either the custom web screen or the DortaRix web view, depending on the feature flag
    private fun handleOpenWebPaymentScreenAction(
        action: RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) = getState().run {
        val paymentInstrument =
            paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData
        // instId is null when there is no payment collection in progress or it has no instrument
        // data.
        val instId = paymentInstrument?.instrumentId
        if (
            instId == 210 &&
            MemCache.getFeatureConfig().isNativeWebViewEnabledForGrabPay
        ) {
            // Dispatching here stops the original action, so later middlewares never see it for
            // this instrument.
            dispatch(PaymentNavigateAction.OpenCustomWebPaymentScreenAction())
        } else if (
            instId == 210 &&
            MemCache.getFeatureConfig().isNativeWebViewEnabledForGrabPay.not()
        ) {
            dispatch(PaymentNavigateAction.OpenDortaRixWebViewPaymentScreenAction)
        }else {
            // Reached for a null id or any id other than 210. Because && short-circuits, the
            // feature flag is not read at all in that case.
            next(action)
        }
    }

    override fun handle(action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit, getState: () -> RedPayState) {
        when (action) {
            is RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction ->
                handleOpenWebPaymentScreenAction(action, next, dispatch, getState)
            else -> next(action)
        }
    }
}
