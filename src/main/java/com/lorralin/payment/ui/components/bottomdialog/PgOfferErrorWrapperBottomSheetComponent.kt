/*
 * Shows the error sheet for an offer that is either PG specific or BIN based, and turns the user's
 * choice into dispatched actions. The offer data in the order info state picks both the error
 * message and the default confirm action. That action is held in remembered state and replaced
 * whenever an option is selected. Proceeding dispatches the held action and dismisses the sheet.
 * Leaving composition without proceeding dispatches a dismissal action instead.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.PlaceHolderAction
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.ui.components.bottomsheets.PgOfferErrorDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction

@Composable
fun PgOfferErrorWrapperBottomSheetComponent(
    state: RedPaymentScreenState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {
    val offerResponse = state.orderInfoState.orderInfoResponseState.data
    val pgSpecificOfferAllowed = offerResponse?.offerResponse?.pgOfferAllowedPayment.orEmpty()
    // A missing order info or offer response counts as not BIN based.
    val binOfferAllowed = offerResponse?.offerResponse?.isBinBasedOffer ?: false
    // The sheet is only shown for a PG specific or a BIN based offer; anything else is an invalid state
    val subtitle =
        checkNotNull(
            if (pgSpecificOfferAllowed.isEmpty().not()) state.paymentScreenOfferState.pgSpecificOfferValidationState.message
            else if (binOfferAllowed) state.paymentScreenOfferState.binBasedOfferState.message
            else throw IllegalStateException()
        )

    // Holds PlaceHolderAction until the launched effect below sets the default for this offer
    // type.
    val onConfirmAction = remember { mutableStateOf<Action>(PlaceHolderAction) }
    val isConfirmed = remember { mutableStateOf(false) }

    // Runs once when the sheet enters composition. BIN is checked first here, so when both flags
    // hold, the message is the PG one but the action is the BIN confirm.
    LaunchedEffect(Unit) {
        onConfirmAction.value =
            if (binOfferAllowed) RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
            else OfferAction.RemoveOfferAction
    }

    BackHandler { dismiss() }

    DisposableEffect(Unit) {
        onDispose {
            // Runs for every exit except proceed, so back, close and external removal all report a
            // dismissal.
            if (isConfirmed.value.not()) dispatch(RedPayCardAction.BinBasedOfferDialogDismissedAction)
        }
    }

    // Index 0 is the offer path option. Any other index maps to ResetCardAction.
    val optionSelected = remember { mutableStateOf(0) }

    PgOfferErrorDialogComponent(
        onClickClose = { dismiss() },
        onClickProceed = {
            isConfirmed.value = true
            if (onConfirmAction.value is OfferAction.RemoveOfferAction) {
                // Dispatched ahead of the held action, and only on the remove offer path.
                dispatch(
                    PaymentAction.UpdateProceedToPayDirectlyStateAction(
                        proceedToPayDirectly = true
                    )
                )
            }
            dispatch(onConfirmAction.value)
            dismiss.invoke()
        },
        onSelected = { index ->
            optionSelected.value = index
            onConfirmAction.value =
                if (optionSelected.value == 0)
                    if (binOfferAllowed) RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                    else OfferAction.RemoveOfferAction
                else
                    RedPayCardAction.ResetCardAction
        },
        selectedOption = optionSelected.value,
        errorMessage = subtitle,
    )
}
