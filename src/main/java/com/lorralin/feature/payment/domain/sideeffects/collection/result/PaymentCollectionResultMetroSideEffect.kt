/*
 * Metro variant of the collection-result side effect. When a payment collection is confirmed, it
 * takes the order id from the action's data map and opens the Metro post-booking screen with it.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.result

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentCollectionResultMetroSideEffect(featureConfig: FeatureConfig,  redPayServices: RedPayServices,
                                             stateReserve: StateReserve<RedPaymentScreenState>,
                                             dispatchers: DispatcherProvider,) : PaymentCollectionResultSideEffect(featureConfig, redPayServices, stateReserve, dispatchers){

    override fun handlePaymentCollectionConfirmedAction(
        action: RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction,
        state: RedPaymentScreenState
    ): Job {
        // Navigation runs in a coroutine on the side effect's scope, and the returned Job lets the
        // caller track or cancel it. If the data map is null, has no "orderId" key, or holds a
        // non-String value (for example the number 42), the safe cast gives null and nothing is
        // dispatched.
        return scope.launch {
            (action.data?.get("orderId") as? String)?.let {
                dispatch(PaymentNavigateAction.OpenMetroPostBookingScreenAction(it))
            }
        }

    }
}
