/*
 * Redirects requests to open the web payment screen when the in-progress instrument id is 210. A
 * feature flag in MemCache chooses between dispatching the custom web screen action and the other
 * web view action. In both cases the original action is not forwarded. Any other or missing
 * instrument id, and all other actions, go to next unchanged.
 */
package com.lorralin.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

class CustomWebMiddleware(
    stateReserve: StateReserve<RedPaymentScreenState>
) : BasePaymentMiddleware<RedPaymentScreenState>(
    stateReserve
) {
    override val TAG = "PAY_MW_BP"
    override fun handle(
        action: Action,
        next: (action: Action) -> Unit,
        dispatch: (action: Action) -> Unit,
        getState: () -> RedPayState,
    ) {
        when (action) {
            is RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction -> {
                // The id comes from the payment collection now in progress, not from the selected
                // instrument.
                val instrumentId =
                    getState().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.instrumentId
                // The flag is read from MemCache on each action, so a config change takes effect
                // on the next open.
                if (instrumentId != null && instrumentId == 210 && MemCache.getFeatureConfig().isNativeWebViewEnabledForGrabPay) {
                    dispatch(PaymentNavigateAction.OpenCustomWebPaymentScreenAction)
                } else if (instrumentId != null && instrumentId == 210 && !MemCache.getFeatureConfig().isNativeWebViewEnabledForGrabPay) {
                    dispatch(PaymentNavigateAction.OpenDortaRixWebViewPaymentScreenAction)
                }else{
                    // Only a null id or an id other than 210 reaches this branch.
                    next(action)
                }
            }

            else -> {
                next(action)
            }
        }
    }
}
