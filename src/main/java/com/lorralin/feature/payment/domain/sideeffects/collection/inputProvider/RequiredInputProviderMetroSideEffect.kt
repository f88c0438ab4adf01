/*
 * Answers GetPaymentCollectionInputDataAction for the Metro flow by building a form-post value
 * from the order id in RedPay state and the create-payment response. It then completes the
 * action's deferred with a PaymentCollectionInputData. All other actions go to the base side
 * effect.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.inputProvider

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.FormPostUtilities
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.launch

internal class RequiredInputProviderMetroSideEffect(
    private val countryName: String,
    private val languageCode: String,
    private val deviceSessionId: String,
    private val userAgent: String,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : RequiredInputProviderSideEffect(countryName, languageCode, deviceSessionId, userAgent, redPayServices, stateReserve, dispatchers) {

    /**
     * Routes just the input-data request to this class. Everything else falls through to super
     * unchanged.
     */
    override fun handleAction(action: RedPayAction, state: RedPayState) {
        when (action) {

            is RedPayAction.GetPaymentCollectionInputDataAction -> handleGetPaymentCollectionInputDataActions(action)

            else -> super.handleAction(action, state)
        }
    }

    /**
     * Runs on dispatchers.main. The caller must wait on completableDeferred, not on this call.
     */
    private fun handleGetPaymentCollectionInputDataActions(action: RedPayAction.GetPaymentCollectionInputDataAction) =
        scope.launch(dispatchers.main) {

            // The order id comes from redPayState.orderState. A null orderState or orderId throws
            // here, and the deferred is then left uncompleted by this code.
            val makePaymentFormPost = FormPostUtilities.getMetroMakePaymentFormPost(
                orderId = state().redPayState.orderState?.orderId!!,
                createPaymentResponse = action.createPaymentResponse
            )

            // The order id is read from state a second time. Only the create-payment response and
            // that id feed the form-post value; no customer or offer data is used.
            action.completableDeferred.complete(
                PaymentCollectionInputData(
                    orderId = state().redPayState.orderState?.orderId!!,
                    countryName = countryName,
                    languageCode = languageCode,
                    deviceSessionId = deviceSessionId,
                    userAgent = userAgent,
                    paymentFormPostUrl = makePaymentFormPost
                )
            )
        }
}
