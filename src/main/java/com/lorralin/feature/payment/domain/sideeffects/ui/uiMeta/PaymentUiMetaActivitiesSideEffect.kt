/*
 * Fills in the payment screen's timeout texts and trust markers once the payment items have
 * loaded, and passes every other action to the parent side effect. On PaymentItemsLoadedAction it
 * updates the trust markers, then sets the timeout message and its action text from string
 * resources. It does this only if no message has been set yet.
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
import kotlinx.coroutines.launch

class PaymentUiMetaActivitiesSideEffect(
    private val featureConfig: FeatureConfig,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
): PaymentUiMetaStateSideEffect(
    featureConfig = featureConfig,
    resourceRepository = resourceRepository,
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
){
    //ActionHandlers
    private fun handlePaymentActionLoad(state: RedPaymentScreenState) {
        // The work runs in the inherited scope, so the caller of handleAction does not wait for
        // the resource lookups or dispatches.
        scope.launch {
            updateTrustMarkersState(state)
            // This is true when the message is null or empty. For null, null != true is true, and
            // for "" it is also true. For "x", true != true is false, so an existing message is
            // never overwritten.
            if (state.paymentUiMetaState.timeoutMessage?.isNotEmpty() != true) {
                dispatch(
                    PaymentUiMetaStateAction.UpdateTimeoutMessageAction(
                        timeoutMessage = resourceRepository.getString(R.string.activity_time_out_message)
                    )
                )
                dispatch(
                    PaymentUiMetaStateAction.UpdateTimeoutActionMessageAction(
                        timeoutActionMessage = resourceRepository.getString(R.string.back_to_cart)
                    )
                )
                // This reads the state snapshot passed in, not a fresh one. The hide action is
                // dispatched only if that snapshot showed the secondary progress bar.
                if (state.secondaryProgressBarState)
                    dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
            }
        }
    }

    //core
    override fun handleAction(action: Action, state: RedPaymentScreenState) {
        // Only PaymentItemsLoadedAction is handled here, and delegating the rest keeps the
        // parent's handling of other actions.
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                handlePaymentActionLoad(state)
            }
            else -> {super.handleAction(action = action, state = state)}
        }
    }

}
