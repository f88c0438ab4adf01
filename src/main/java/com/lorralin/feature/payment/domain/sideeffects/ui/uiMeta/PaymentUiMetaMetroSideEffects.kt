/*
 * Replaces the base handling of the loaded-payment-items action with a version that also sets the
 * screen title. The base class's init collector calls the overridden handleAction, so this class
 * receives every payment instrument action. It handles the items-loaded case itself and passes
 * every other action to the base. Its timeout message carries only message text, where the base
 * sends both message and action text.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.launch

internal class PaymentUiMetaMetroSideEffects(
    private val featureConfig: FeatureConfig,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : PaymentUiMetaStateSideEffect(featureConfig, resourceRepository, redPayServices, stateReserve, dispatchers) {

    /**
     * Trust markers are set first, so they are still applied when the early return below skips the
     * later steps, including hiding the progress bar and setting the screen name.
     */
    private fun handlePaymentActionLoad(state: RedPaymentScreenState) {
        scope.launch {
            updateTrustMarkersState(state)

            // Nothing more to do once a timeout message is already set
            if (!state.paymentUiMetaState.timeoutMessage.isNullOrEmpty()) return@launch

            val messageText = resourceRepository.getString(R.string.activity_time_out_message)
            dispatch(PaymentUiMetaStateAction.UpdateTimeoutMessageAction(messageText))

            if (state.secondaryProgressBarState) {
                dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
            }

            state.redPayState.orderState?.let {
                // The title is the pay string, a space, then the order's total payable amount.
                // With no order state, no title is dispatched.
                val screenName = "${resourceRepository.getString(R.string.pay)} ${it.totalPayableAmount}"
                dispatch(RedPayUiAction.UpdateScreenNameAction(screenName))
            }
        }
    }

    override fun handleAction(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> handlePaymentActionLoad(state)
            else -> super.handleAction(action, state)
        }
    }
}
