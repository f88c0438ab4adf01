/*
 * Renders a confirmation bottom sheet for the pay-at-bus payment instrument, showing a title,
 * optional offer rows, the final amount and a confirm button. The main composable keeps a flag
 * that records whether the confirm button was pressed. When the sheet leaves composition without
 * that press, it dispatches a reset action for the instrument and position, which undoes the
 * selection. PayAtBusItemComponent draws one offer row, and the two preview functions render it
 * with sample data.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.corev2.ui.components.BottomDialogHeader
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction

@Composable
internal fun PayAtBusConfirmationBottomSheetComponent(
    position: Int,
    instrumentId: Int,
    instrumentName: String,
    amount: String,
    title: String?,
    buttonText: String?,
    offers: List<String>?,
    dispatch: (action: Action) -> Unit,
    dismiss: () -> Unit
) {
    // Held in remember, so the flag survives recomposition but is lost once the sheet leaves
    // composition; it is read only in onDispose below.
    val isPositiveActionPerformed = remember { mutableStateOf(false) }
    // The Unit key never changes, so onDispose runs only when the sheet leaves composition, for
    // example after the header close button calls dismiss. The lambda keeps dispatch, instrumentId
    // and position from the first composition.
    DisposableEffect(Unit) {
        onDispose {
            if (!isPositiveActionPerformed.value) // if dialog is dismissed by user action other than clicking Pay at bus instrument button
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        instrumentId,
                        position
                    )
                )
        }
    }
    Column(verticalArrangement = Arrangement.Top) {
        BottomDialogHeader(
            text = stringResource(R.string.review_selection_v2),
            onClose = dismiss
        )
        // A null title falls back to instrumentName, so title null and instrumentName "Pay at Bus"
        // shows "Pay at Bus".
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
            color = Colors.duskyBlue,
            text = title ?: instrumentName
        )
        // A null or empty offers list adds no rows, and the amount row follows the title directly.
        offers?.forEach { point ->
            PayAtBusItemComponent(point)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all width left over in the row, which pushes the amount
            // text to the right edge.
            Text(
                modifier = Modifier.padding(start = 4.dp, end = 16.dp).weight(1f),
                fontWeight = FontWeight.Normal,
                text = stringResource(R.string.final_amount_to_be_paid_v2),
                style = MaterialTheme.typography.labelLarge
            )
            // The amount string is shown exactly as passed in, with no formatting here.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                fontWeight = FontWeight.Normal,
                text = amount,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
        }
        // The flag is set before dismiss is called. Otherwise onDispose would see it as false and
        // dispatch the reset action right after the confirmed action.
        Button(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            onClick = {
                isPositiveActionPerformed.value = true
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dismiss.invoke()
            },
            content = {
                Text(text = buttonText ?: stringResource(R.string.pay_at_bus_caps_v2))
            }
        )
    }
}


@Composable
@Preview
internal fun PayAtBusConfirmationBottomSheetComponentPreview() {
    // Sample values only: -1 ids and no-op dispatch and dismiss lambdas, so closing the preview
    // triggers nothing.
    PayAtBusConfirmationBottomSheetComponent(
        -1,
        -1,
        "Pay at Bus",
        "1234",
        "Title",
        "PAY NOW",
        listOf("offer", "wallet"),
        {},
        {}
    )
}

@Composable
internal fun PayAtBusItemComponent(point: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the offer text.
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = R.drawable.ic_remove_circle_v2), contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.labelMedium,
            color = Colors.duskyBlue,
            text = point
        )
    }
}


@Composable
@Preview
internal fun PayAtBusItemComponentPreview() {
    // Renders a single offer row in isolation.
    PayAtBusItemComponent("Hello")
}
