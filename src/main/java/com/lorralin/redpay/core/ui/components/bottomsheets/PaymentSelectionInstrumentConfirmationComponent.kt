package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.BottomDialogCancelConfirmComponent
import com.lorralin.redpay.core.utilities.parseHtml
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

/**
 * Displays a confirmation screen for the user's selected payment instrument.
 *
 * This UI shows the instrument name, its section, optional instruction message,
 * and optional dynamic content. Also displays "Cancel" and "Pay Now" buttons.
 *
 * It is used to confirm the payment instrument before proceeding with payment.
 *
 * @param modifier Modifier for styling the layout.
 * @param paymentInstrumentName Name of the selected payment instrument.
 * @param paymentSectionName Section name of the instrument.
 * @param imageUrls Logo image URL List for the instrument.
 * @param instructionMessage Optional HTML message with instructions.
 * @param onClickPayNow Callback for when "Pay Now" is clicked.
 * @param onClickCancel Callback for when "Cancel" is clicked.
 * @param content Optional slot for dynamic or extra UI elements.
 */
@Composable
fun PaymentSelectionInstrumentConfirmation(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    paymentSectionName: String,
    imageUrls: List<String>?,
    instructionMessage: String?,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.you_selected_instrument),
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )

        Row(
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                paymentInstrumentName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )

            // Exactly one URL puts the logo inline beside the name. More than one puts the logos
            // on their own row below. A null or empty list shows no logo.
            if ((imageUrls?.size ?: 0) == 1) {
                val imageUrl = imageUrls?.firstOrNull()
                if (imageUrl != null) {
                    // When the image fails to load, the generic payment icon is shown instead.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                            )
                            .height(24.dp),
                        error = painterResource(R.drawable.ic_generic_payment)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_generic_payment),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                }
            }
        }

        // Each logo carries its own 8dp start padding. The row has no 16dp inset, unlike the rows
        // above.
        if ((imageUrls?.size ?: 0) > 1) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                if (imageUrls == null) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_generic_payment),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                } else {
                    imageUrls.forEach { imageUrl ->
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp
                                )
                                .height(24.dp),
                            error = painterResource(R.drawable.ic_generic_payment)
                        )
                    }
                }
            }
        }
        // The section name is skipped when it equals the instrument name, so the same text is not
        // shown twice.
        if (paymentInstrumentName != paymentSectionName) {
            Text(
                text = paymentSectionName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }

        // A null message adds nothing. The text is parsed as HTML before display.
        instructionMessage?.let {
            Text(
                text = it.parseHtml(),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .padding(16.dp)
            )
        }
        // The extra content sits between the instruction text and the buttons.
        content?.invoke()
        // The arguments are positional: cancel first, then Pay Now.
        BottomDialogCancelConfirmComponent(onClickCancel, onClickPayNow)
    }

}

/**
 * Wrapper component that collects the selected payment instrument state
 * and shows the confirmation UI. It also handles side effects on disposal.
 *
 * @param state Current overall payment UI state.
 * @param dispatch Action dispatcher to notify changes or reset selection.
 * @param dismiss Callback to dismiss the confirmation screen.
 * @param content Optional dynamic slot.
 */
@Composable
fun PaymentSelectionInstrumentConfirmationComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {

    // When there is no selected section or no selected instrument, only a 16dp spacer is drawn,
    // and no reset effect is set up.
    when (val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState) {
        is SelectedPaymentInstrumentState ->
            PaymentSelectionInstrumentConfirmationContent(
                state = selectedPaymentInstrumentState,
                dispatch = dispatch,
                dismiss = dismiss,
                content = content
            )

        else -> Box(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows payment instrument details and handles navigation from confirm/cancel.
 * - Tracks whether the user clicked on "Pay Now" using a mutable state.
 * - On disposal, if not clicked, resets the selected payment instrument.
 *
 * @param state Current selected instrument state.
 * @param dispatch Dispatcher to send actions.
 * @param dismiss Function to cancel/dismiss this screen.
 * @param content Optional extra UI shown above the buttons.
 */
@Composable
fun PaymentSelectionInstrumentConfirmationContent(
    state: SelectedPaymentInstrumentState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Remembered so the flag survives recomposition. onDispose reads it when disposal happens, not
    // when the effect was set up.
    val isPayNowClicked = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the effect starts once and its onDispose runs only when this content
    // leaves composition. That covers every way out, including dismiss. Unless Pay Now was
    // pressed, leaving resets the selection. The lambda keeps the state and dispatch from the
    // first composition.
    DisposableEffect(Unit) {
        onDispose {
            if (!isPayNowClicked.value) {
                val action =
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        state.instrumentId,
                        state.paymentInstrumentState.paymentInstrumentData.sectionId
                    )
                dispatch.invoke(action)
            }
        }
    }

    // In onClickPayNow the flag is set before dismiss, so the disposal that dismiss triggers sees
    // true and skips the reset. Cancel only dismisses and leaves the reset to onDispose.
    PaymentSelectionInstrumentConfirmation(
        paymentInstrumentName = state.paymentInstrumentState.paymentInstrumentData.name,
        paymentSectionName = state.paymentInstrumentState.paymentInstrumentData.sectionName,
        imageUrls = state.paymentInstrumentState.paymentInstrumentData.imageUrls,
        instructionMessage = state.paymentInstrumentState.paymentInstrumentData.instructionMessage,
        onClickPayNow = {
            isPayNowClicked.value = true
            dispatch.invoke(
                RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
            )
            dismiss.invoke()
        },
        onClickCancel = {
            dismiss.invoke()
        },
        content = content
    )

}
