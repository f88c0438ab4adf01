/*
 * Handles confirmation of a selected payment instrument. It watches the shared action/state stream
 * and debounces confirmation actions. It then loads additional-field items when the instrument's
 * template needs them and none exist yet. Next it checks whether the timer should be extended, and
 * finally starts the payment collection pre-check or shows a toast.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PaymentInstrumentConfirmedSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = "RED_PAY_SE_PIC"

    init {
        // UNDISPATCHED runs the coroutine in the current thread until it first suspends, so
        // collection is subscribed before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
            }.debounce(200).collect {
                handleRedPayPaymentInstrumentConfirmedAction(it.state)
            }
        }
    }

    /**
     * Each confirmation runs in its own coroutine, so the awaits below do not block the collector.
     */
    private fun handleRedPayPaymentInstrumentConfirmedAction(state: RedPayState) = scope.launch {
        // Throws IllegalStateException when no payment section or instrument is selected.
        val selectedPaymentInstrumentState =
            checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
        val paymentInstrumentData =
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData

        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
        val templateTypeId = paymentInstrumentData.templateId
        // Loads additional fields only when the template needs them and neither the instrument nor
        // its card draft already holds that state.
        if (templateTypeId in RedPayId.AdditionalField.additionalFields && selectedPaymentInstrumentState.additionalFieldState == null &&
            selectedPaymentInstrumentState.cardDraftState?.additionalFieldState == null
        ) {
            val updatedInstrumentItems = dispatchAndWaitForData<Boolean>(
                RedPayAdditionalFieldAction.UpdateAdditionalFieldItemsAction(
                    templateId = templateTypeId
                )
            )
            // A false or missing result undoes the confirmation, clears the progress bar, tells
            // the user to reselect and stops here.
            if (updatedInstrumentItems != true) {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
                dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.select_payment_instrument_again)))
                return@launch
            }
        }

        // A null remaining time skips the timer-extension check.
        dispatchAndWaitForData<Long>(RedPayTimerAction.GetRemainingTimeAction())?.let {
            dispatch(RedPayTimerAction.CheckShouldExtendTimerAction(it))
        }

        // isConfirmed comes from the state captured with the confirmation action and is not reread
        // after the dispatches above.
        if (selectedPaymentInstrumentState.isConfirmed) {
            dispatch(RedPayAction.StartPaymentCollectionPreCheckAction)
        } else {
            dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.payment_not_selected)))
        }
    }
}
