/*
 * Metro variant of the pre-checkout side effect: it answers amount-to-be-collected requests from
 * the current order state and passes every other action to the parent class unchanged. The
 * requester waits on the action's deferred, so each request is resolved in exactly one of two
 * ways, with a value or with an exception.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentCollectionPreCheckoutMetroSideEffect(
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : PaymentCollectionPreCheckSideEffect(featureConfig, redPayServices, stateReserve, dispatchers) {

    /**
     * The caller awaiting this deferred gets either the order's total payable value or the
     * exception. Once a result is set, the deferred cannot be completed again.
     */
    private fun handleGetAmountToBeCollectionAction(orderState: RedPayState.OrderState?, action: RedPayAction.GetAmountToBeCollectedAction) {
        // When there is no order state the deferred is completed exceptionally with an
        // IllegalStateException; otherwise it is completed with the total payable value.
        if (orderState == null) {
            action.completableDeferred.completeExceptionally(IllegalStateException("Required value was null."))
            return
        }
        action.completableDeferred.complete(orderState.totalPayableValue)

    }

    override fun handleAction(action: RedPayAction, state: RedPaymentScreenState) {
        when (action) {
            is RedPayAction.GetAmountToBeCollectedAction -> {
                // The order state is read from the reserve at the moment the action arrives. If no
                // order exists yet, the request fails at once and does not wait.
                handleGetAmountToBeCollectionAction(state().redPayState.orderState, action)
            }

            else -> {
                // Every action type other than the amount request keeps the parent's behaviour.
                super.handleAction(action, state)
            }
        }
    }
}
