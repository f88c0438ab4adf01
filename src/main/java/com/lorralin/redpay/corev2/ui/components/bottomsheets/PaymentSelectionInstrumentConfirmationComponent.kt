package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.PaymentAnimatedButtonItemView
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

/**
 * A UI component that prompts the user to confirm their selected payment instrument before initiating a payment.
 *
 * This composable displays a bottom sheet with:
 * - A header with the name of the selected payment method.
 * - An optional message describing the instructions or flow of payment.
 * - Any additional custom content provided via a composable lambda.
 * - A pay button showing the total payable amount to confirm the action.
 *
 * It also reflects the loading state of the pay button.
 *
 * @param modifier Optional [Modifier] to apply layout constraints or styling to the component.
 * @param paymentInstrumentName The name of the selected payment instrument (e.g., "UPI", "Credit Card").
 * @param actionDescriptionText Optional description text related to the payment action.
 * @param totalPayable A string representing the total amount payable.
 * @param instructionMessage Optional instruction message for the user.
 * @param isLoading Indicates if the confirmation button is in a loading state.
 * @param onClickPayNow Callback invoked when the pay button is clicked.
 * @param dismiss Callback to close or dismiss the bottom sheet.
 * @param content Optional composable lambda to display extra content between the instructions and button.
 */
@Composable
fun PaymentSelectionInstrumentConfirmation(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    actionDescriptionText: String? = null,
    totalPayable: String,
    instructionMessage: String? = null,
    isLoading: Boolean,
    onClickPayNow: () -> Unit,
    dismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PaymentBottomSheetHeader(
            title = stringResource(
                R.string.pay_later_via, paymentInstrumentName
            ), onClick = dismiss
        )

        instructionMessage?.let { message ->
            // Blocks are separated by a double <br>; bold tags are stripped and each block's lines split on <br>
            val blocks = message.split("<br>\\s*<br>".toRegex())
                .map { it.trim() }
                .map { block ->
                    val cleaned = block.replace("<b>|</b>".toRegex(), "")
                    // split always returns at least one element, so first() below cannot throw. An
                    // empty message still renders one item with an empty title.
                    cleaned.split("<br>".toRegex()).map { it.trim() }
                }

            // Each block becomes one list item, with the first line as title and the second as
            // description. Lines after the second are dropped. For example, "<b>Step 1</b><br>Open
            // app<br><br>Step 2" gives two items: ("Step 1", "Open app") and ("Step 2", null).
            blocks.forEach { lines ->
                RListItem(
                    dataProperties = ListItemDataProperties(
                        title = lines.first(),
                        annotatedDescription = lines.getOrNull(1)
                    )
                )
            }
        }
        // Extra content is placed between the instruction items and the pay button.
        content?.invoke()

        // The button is always enabled; only isLoading changes its state. The label is the pay
        // string, a space, then totalPayable.
        PaymentAnimatedButtonItemView(
            isLoading = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            // GUESS: this version's view also takes isVisible; the confirmation sheet always shows its button
            isVisible = true,
            isEnabled = true,
            buttonString = stringResource(R.string.pay) + " " + totalPayable,
            footnoteText = actionDescriptionText,
            onClick = onClickPayNow,
        )

    }
}

/**
 * Stateful wrapper that determines whether to show the confirmation UI based on the selected payment instrument in the app state.
 *
 * This composable inspects the [state] to find the currently selected payment instrument and its action state.
 * If a valid selection is found, it displays [PaymentSelectionInstrumentConfirmationContent]. Otherwise, it renders a fallback spacer.
 *
 * @param state The global [RedPayState] that holds the current payment flow state.
 * @param dispatch Action dispatcher function to propagate UI-driven actions.
 * @param dismiss Callback to dismiss the confirmation bottom sheet.
 * @param content Optional composable to render additional content inside the confirmation sheet.
 */
@Composable
fun PaymentSelectionInstrumentConfirmationComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    val selectedPaymentSectionState =
        state.paymentInstrumentsState.selectedPaymentSectionState
    val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    // This reads the entry stored under key 92 in paymentUiItems and finds the instrument whose
    // sectionId matches the selected section. A missing entry or no match gives null, and the
    // button then shows no description.
    val instrumentLoadingState =
        (state.paymentInstrumentsState.paymentUiItems[92] as PaymentSectionUiState?)?.instruments?.find { it.sectionId == selectedPaymentSectionState?.sectionId }?.actionDescriptionText
    // This uses the same lookup as above. Any missing link falls back to false, so the button is
    // not shown as loading.
    val isActionButtonLoading =
        (state.paymentInstrumentsState.paymentUiItems[92] as PaymentSectionUiState?)?.instruments?.find { it.sectionId == selectedPaymentSectionState?.sectionId }?.isActionButtonLoading
            ?: false

    // The sheet and its reset-on-dispose effect only exist while an instrument is selected.
    if (selectedPaymentInstrumentState != null) {
        PaymentSelectionInstrumentConfirmationContent(
            state = selectedPaymentInstrumentState,
            totalPayable = state.orderState?.totalPayableAmount ?: "",
            actionDescriptionText = instrumentLoadingState,
            dispatch = dispatch,
            isLoading = isActionButtonLoading,
            dismiss = dismiss,
            content = content
        )

    } else {
        // This keeps a 16dp gap in the sheet when nothing is selected.
        Box(modifier = Modifier.height(16.dp))
    }
}

/**
 * Content wrapper for the payment confirmation UI.
 *
 * Handles cleanup on dispose and dispatches actions on user confirmation.
 *
 * @param state The currently selected payment instrument's UI state.
 * @param totalPayable The formatted total amount payable.
 * @param actionDescriptionText Optional description text shown with the pay button.
 * @param dispatch Action dispatcher for UI-driven actions.
 * @param isLoading Boolean indicating if the pay button is in a loading state.
 * @param dismiss Callback to dismiss the confirmation UI.
 * @param content Optional slot to show additional content.
 */

@Composable
fun PaymentSelectionInstrumentConfirmationContent(
    state: SelectedPaymentInstrumentState,
    totalPayable: String,
    actionDescriptionText: String? = null,
    dispatch: (Action) -> Unit,
    isLoading: Boolean,
    dismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Set to true only when Pay is tapped. Disposal checks it to tell a confirmed payment apart
    // from the sheet being closed without paying.
    val isConfirmed = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once per entry into composition. Leaving composition without
    // confirming dispatches a reset for this instrument and its section, so the selection does not
    // stay pending.
    DisposableEffect(Unit) {
        onDispose {
            if (!isConfirmed.value) {
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        state.instrumentId,
                        state.paymentInstrumentState.paymentInstrumentData.sectionId
                    )
                )
            }
        }
    }
    PaymentSelectionInstrumentConfirmation(
        paymentInstrumentName = state.paymentInstrumentState.paymentInstrumentData.name,
        instructionMessage = state.paymentInstrumentState.paymentInstrumentData.instructionMessage,
        totalPayable = totalPayable,
        isLoading = isLoading,
        actionDescriptionText = actionDescriptionText,
        onClickPayNow = {
            isConfirmed.value = true
            dispatch(
                RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
            )
            dismiss()
        },
        dismiss = dismiss,
        content = content
    )
}
