/*
 * Draws the contents of a bottom sheet for a travel date change when nothing is owed: a title, a
 * note and a full-width confirm button. The component holds no state, and each effect goes out
 * through the caller's dispatch function. A click on the button sends two actions in a fixed
 * order. First it confirms the payment instrument, then it hides the sheet by passing false to the
 * visibility toggle. A preview renders the sheet with a dispatch that ignores everything.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

/**
 * Texts are hardcoded, so the same sheet appears regardless of booking details.
 */
@Composable
fun ReschedulePayNowBottomSheetComponent(dispatch: (Action) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Travel Date Change",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "You don't have to pay anything.",
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.Normal
        )

        Button(
            onClick = {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp)
        ) {
            PayNowBottomSheetButtonLabel()
        }
    }
}

/**
 * Label of the sheet's button, which confirms the reschedule when nothing is owed.
 */
@Composable
private fun PayNowBottomSheetButtonLabel() {
    Text(text = "Confirm")
}

@Composable
@Preview
fun ReschedulePayNowBottomSheetComponentPreview() {
    // The empty lambda drops every action, so clicking in the preview has no effect.
    ReschedulePayNowBottomSheetComponent(dispatch = {})
}
