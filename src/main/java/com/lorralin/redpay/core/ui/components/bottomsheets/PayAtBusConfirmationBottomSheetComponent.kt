/*
 * Shows a bottom sheet where the user reviews a pay-at-bus selection before confirming it. The
 * main composable lays out a header whose back action calls dismiss, a title, one
 * PayAtBusItemComponent row per instruction string, the final amount and a confirm button. A
 * remembered flag is shared between the button and a dispose effect, and it decides what gets
 * dispatched. The button sets the flag and dispatches PaymentInstrumentConfirmedAction, while
 * leaving composition with the flag still false dispatches ResetSelectedPaymentInstrumentAction.
 * The flag must be set before dismiss is called so that the reset is skipped.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction

@Composable
fun PayAtBusConfirmationBottomSheetComponent(
        amountSelectedPosition: Int,
        selectedPaymentSourcePosition: Int,
        instrumentName: String,
        amount: String,
        title: String?,
        buttonText: String?,
        instructionLevelDetails: List<String>?,
        dispatch: (Action) -> Unit,
        dismiss: () -> Unit
) {
    // Remembered across recompositions but lost when the sheet leaves composition; it starts
    // false, so any exit other than the confirm button, such as the header back action, counts as
    // unconfirmed.
    var payAtBusConfirmed by remember { mutableStateOf(false) }

    // Leaving the sheet without confirming resets the selected instrument
    DisposableEffect(Unit) {
        // The Unit key never changes, so this runs only when the sheet leaves composition, not on
        // recomposition, and it reads the flag's latest value at that moment.
        onDispose {
            if (!payAtBusConfirmed) {
                dispatch(
                        RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                selectedPaymentSourcePosition,
                                amountSelectedPosition
                        )
                )
            }
        }
    }

    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        BottomDialogHeader(
                text = stringResource(id = R.string.review_selection),
                onBackClick = dismiss
        )
        // A null title falls back to instrumentName; the preview passes "Title", so that text is
        // shown instead of "Pay at Bus".
        Text(
                text = title ?: instrumentName,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                color = Colors.duskyBlue,
                fontWeight = FontWeight.Normal
        )
        // A null list renders no rows; the preview's two strings give two rows.
        for (payAtBusComponentItem in instructionLevelDetails ?: emptyList()) {
            PayAtBusItemComponent(payAtBusComponentItem)
        }

        Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take the spare width, which pushes the amount text to the
            // end of the row.
            Text(
                    text = stringResource(R.string.final_amount_to_be_paid),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier
                        .padding(start = 4.dp, end = 16.dp)
                        .weight(1f)
            )

            Text(
                    text = amount,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier
                        .padding(end = 4.dp)
            )
        }


        Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                onClick = {
                    payAtBusConfirmed = true
                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                    dismiss()
                }
        ) {
            // A null buttonText falls back to the pay_at_bus_caps string resource.
            Text(text = buttonText ?: stringResource(R.string.pay_at_bus_caps))
        }

    }
}

@Preview
@Composable
fun PayAtBusConfirmationBottomSheetComponentPreview() {
    // With a no-op dispatch, the dispose-time reset with positions -1 has no effect here.
    PayAtBusConfirmationBottomSheetComponent(
            amountSelectedPosition = -1,
            selectedPaymentSourcePosition = -1,
            instrumentName = "Pay at Bus",
            amount = "1234",
            title = "Title",
            buttonText = "PAY NOW",
            instructionLevelDetails = listOf(
                    "offer", "wallet"
            ),
            dispatch = {},
            dismiss = {}
    )
}

/**
 * Renders one instruction line as a small tinted icon followed by the text, inset 16dp to line up
 * with the title above.
 */
@Composable
fun PayAtBusItemComponent(text: String) {
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the text.
        Icon(
                painter = painterResource(id = R.drawable.ic_remove_circle),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary
        )

        Text(
                text = text,
                style = MaterialTheme.typography.labelMedium,
                color = Colors.duskyBlue,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(start = 8.dp)
        )
    }
}

@Preview
@Composable
private fun PayAtBusItemComponentPreview() {
    PayAtBusItemComponent(text = "Hello")
}
