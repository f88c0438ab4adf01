/*
 * Runs a confirmation flow in a new coroutine for each payment-instrument-confirmed action on the
 * shared actionStates stream. The flow shows progress, makes sure a template that needs additional
 * fields has them, and rolls the confirmation back with a toast if that fails. It then asks the
 * timer for the remaining time and, if one comes back, has the timer check whether to extend.
 * Finally it starts the payment collection pre-check or shows a toast. It talks to other
 * components only through dispatched actions, and it waits for replies via dispatchAndWaitForData.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.RedPayId
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class PaymentInstrumentConfirmedSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) :
    RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_PIC"

    init {
        // UNDISPATCHED runs the collector at once on the constructing thread up to its first
        // suspension, so collection is already set up when init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction }
                .collect {
                    // The state paired with the action is passed in, so every later read uses the
                    // selection as it was at confirmation time.
                    handleRedPayPaymentInstrumentConfirmedAction(it.state)
                }
        }
    }

    private fun handleRedPayPaymentInstrumentConfirmedAction(
        redPayState: RedPayState,
    ) = scope.launch {
        // checkNotNull throws inside the launched job when no section or instrument is selected,
        // so nothing is dispatched in that case.
        val selectedPaymentInstrument =
            checkNotNull(redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
        val paymentInstrumentData =
            selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData

        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
        // Additional fields are only fetched when none have been chosen yet; a missing result counts as failure
        val selectAdditionalFieldDeffered = when (paymentInstrumentData.templateId) {
            in RedPayId.AdditionalField.additionalFields -> {
                if (selectedPaymentInstrument.additionalFieldState == null && selectedPaymentInstrument.cardDraftState?.additionalFieldState == null) {
                    // The reply is cast to Boolean?, so any reply of another non-null type throws
                    // ClassCastException instead of counting as failure.
                    dispatchAndWaitForData(
                        RedPayAdditionalFieldAction.UpdateAdditionalFieldItemsAction(
                            templateId = paymentInstrumentData.templateId
                        )
                    ) as Boolean?
                } else {
                    true
                }
            }

            else -> true
        }

        // Anything other than true, including null, aborts the flow: it unconfirms, hides
        // progress, then shows the retry toast.
        if (selectAdditionalFieldDeffered != true) {
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.select_payment_instrument_again)))
            return@launch
        }

        // A null reply skips the extension check, and a non-Long reply fails the cast.
        val remainingTime =
            dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction()) as Long?

        remainingTime?.let {
            dispatch(RedPayTimerAction.CheckShouldExtendTimerAction(it))
        }

        // isConfirmed comes from the earlier snapshot and is not re-read after the awaited calls.
        val shouldCollectPayment =
            selectedPaymentInstrument.isConfirmed

        if (shouldCollectPayment) {
            dispatch(RedPayAction.StartPaymentCollectionPreCheckAction)
        } else {
            dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.payment_not_selected)))
        }
    }
}
