/*
 * Shows a bottom sheet when an applied offer is not valid for the payment option the user picked.
 * The user can choose between two options, and each choice maps to a pending action held in
 * remembered state. Tapping proceed dispatches that action and then dismisses the sheet. If the
 * sheet leaves composition without proceed being tapped, a dialog-dismissed action is dispatched
 * instead.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.utils.flywheelUtils.PlaceHolderAction
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PgOfferErrorDialogComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction

@Composable
fun PgOfferErrorWrapperBottomSheetComponent(
    state: RedPaymentScreenState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {

    val pgOfferAllowedPayment = getOrderInfoData(state)?.offerResponse?.pgOfferAllowedPayment
    val hasPgOffers = !pgOfferAllowedPayment.isNullOrEmpty()
    val isUserAppliedBinBasedOffer = getOrderInfoData(state)?.offerResponse?.isBinBasedOffer ?: false

    // PG offers take priority over the bin-based flag, so when both are true the PG validation
    // message is shown. A null message becomes an empty string below.
    val messageToShow = when {
        hasPgOffers -> state.paymentScreenOfferState.pgSpecificOfferValidationState.message
        isUserAppliedBinBasedOffer -> state.paymentScreenOfferState.binBasedOfferState.message
        else -> stringResource(R.string.applied_offer_is_not_valid_on_this_card)
    }

    // PlaceHolderAction lasts only until the LaunchedEffect runs after the first composition.
    var action by remember { mutableStateOf<Action>(PlaceHolderAction) }
    var isClicked by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once per entry into composition and later flag changes are
    // ignored.
    LaunchedEffect(Unit) {
        action =
            if (isUserAppliedBinBasedOffer) RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction else OfferAction.RemoveOfferAction
    }

    BackHandler(onBack = dismiss)
    // onDispose also fires after the back or close dismissal, which is why isClicked separates the
    // two exits.
    DisposableEffect(Unit) {
        onDispose {
            // Leaving without confirming counts as dismissing the bin-based offer dialog
            if (!isClicked) {
                dispatch(RedPayCardAction.BinBasedOfferDialogDismissedAction)
            }
        }
    }

    // Option 0 rebuilds the same action as the LaunchedEffect, while any other index resets the
    // card.
    var selectedOption by remember { mutableStateOf(0) }
    PgOfferErrorDialogComponent(
        errorMessage = messageToShow ?: "",
        index = selectedOption,
        onSelected = { option ->
            selectedOption = option
            action =
                if (selectedOption == 0)
                    if (isUserAppliedBinBasedOffer) RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction else OfferAction.RemoveOfferAction
                else RedPayCardAction.ResetCardAction
        },
        onClickProceed = {
            isClicked = true
            if (action is OfferAction.RemoveOfferAction) {
                // Only the remove-offer path also flags paying directly, and that flag is
                // dispatched before the action.
                dispatch(PaymentAction.UpdateProceedToPayDirectlyStateAction(true))
            }
            dispatch(action)
            dismiss()
        },
        onClickClose = dismiss
    )
}
