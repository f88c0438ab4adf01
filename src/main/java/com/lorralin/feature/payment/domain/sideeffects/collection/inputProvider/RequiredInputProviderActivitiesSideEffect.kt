/*
 * Answers GetPaymentCollectionInputDataAction by building a form-post value and a
 * PaymentCollectionInputData from the order info in screen state, and passes every other action to
 * the base side effect. The work runs in a coroutine on the inherited scope, so handleAction
 * returns at once and the caller gets the result by waiting on the action's completableDeferred.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.inputProvider

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.FormPostUtilities
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.launch

internal class RequiredInputProviderActivitiesSideEffect(
    private val countryName: String,
    private val languageCode: String,
    private val deviceSessionId: String,
    private val userAgent: String,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : RequiredInputProviderSideEffect(countryName, languageCode, deviceSessionId, userAgent, redPayServices, stateReserve, dispatchers) {

    /**
     * Only GetPaymentCollectionInputDataAction is handled here. Any other action goes to super, so
     * base behaviour stays unchanged.
     */
    override fun handleAction(action: RedPayAction, state: RedPayState) {
        when (action) {

            is RedPayAction.GetPaymentCollectionInputDataAction -> handleGetPaymentCollectionInputDataActions(action)

            else -> super.handleAction(action, state)
        }
    }

    /**
     * Launches on the scope's own context, with no dispatcher given. It returns the Job, which the
     * when branch in handleAction ignores.
     */
    private fun handleGetPaymentCollectionInputDataActions(action: RedPayAction.GetPaymentCollectionInputDataAction) = scope.launch {
        val secureViewState = state().getOrderInfoData()
        // If order info is missing or has no orderUuId, this throws inside the coroutine. This
        // code then never completes the deferred.
        val orderId = secureViewState?.orderUuId!!

        // Phone and email may be null and are passed on as null, along with the offer code
        // currently applied on the screen.
        val makePaymentFormPost =
            FormPostUtilities.geActivitiesMakePaymentFormPost(
                orderId = orderId,
                createPaymentResponse = action.createPaymentResponse,
                customerPhone = secureViewState?.customerInfo?.phone,
                customerEmail = secureViewState?.customerInfo?.email,
                offerCode = state().paymentScreenOfferState.appliedOfferCode
            )

        // State is read again here rather than reusing secureViewState. Each state() call returns
        // whatever the reserve holds at that moment.
        val orderInfoData = state().getOrderInfoData()

        // Completing the deferred is the only output of this handler. The constructor values are
        // copied in unchanged beside the order id and form-post value.
        action.completableDeferred.complete(
            PaymentCollectionInputData(
                orderId = orderInfoData?.orderUuId!!,
                countryName = countryName,
                languageCode = languageCode,
                deviceSessionId = deviceSessionId,
                userAgent = userAgent,
                paymentFormPostUrl = makePaymentFormPost
            )
        )
    }
}
