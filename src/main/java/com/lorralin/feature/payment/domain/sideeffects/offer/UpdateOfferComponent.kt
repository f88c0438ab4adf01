package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.domain.processor.OfferSectionComponentProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

/**
 * Builds the offer component state from the live [RedPaymentScreenState]
 * and dispatches [OfferAction.UpdateOfferComponentStateAction].
 */
internal suspend fun OfferSideEffect.updateOfferComponent(state: RedPaymentScreenState) {
    // If no communicator instance is available, the user is treated as signed out.
    val isUserSignedIn =
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() == true
    // Falls back to a non-nitro flow of type 0 when no communicator is available
    val nitroFlowAndType =
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNitroFlowAndType() ?: Pair(false, 0)

    // The component is built from the state passed in, so it reflects the offers at the time of
    // this call.
    val offerComponentState = OfferSectionComponentProcessor.getOfferComponentState(
        state.paymentScreenOfferState,
        this.resourceRepository,
        isUserSignedIn,
        nitroFlowAndType
    )

    // The built state is dispatched rather than returned.
    dispatch(OfferAction.UpdateOfferComponentStateAction(offerComponentState))
}
