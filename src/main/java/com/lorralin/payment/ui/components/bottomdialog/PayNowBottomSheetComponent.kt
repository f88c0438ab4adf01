/*
 * Picks and renders the content of the pay-now bottom sheet. When the reschedule flag is set, it
 * shows a fixed title, a description and a confirm button that sends actions through the caller's
 * dispatch. Otherwise it hands the current order state and dispatch to PayNowBottomComponent. Both
 * paths push every user action out through the same dispatch callback, so this file holds no state
 * of its own.
 */
package com.lorralin.payment.ui.components.bottomdialog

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.ui.components.bottomsheets.PayNowBottomComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
internal fun PayNowBottomSheetComponent(
    orderState: RedPayState.OrderState?,
    isReschedule: Boolean,
    dispatch: (Action) -> Unit,
) {
    // The reschedule flag is checked first, so a non-null orderState is ignored while
    // rescheduling.
    if (isReschedule) {
        ReschedulePayNowBottomSheetComponent(dispatch)
    } else orderState?.let {
        PayNowBottomComponent(
            it,
            dispatch
        )
    }
}

@Composable
fun ReschedulePayNowBottomSheetComponent(
    dispatch: (Action) -> Unit,
) {
    // Padding is applied to the column, so both texts and the full-width button sit 16dp in from
    // the sheet edges.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.travel_date_change),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.travel_date_change_desc),
            modifier = Modifier.padding(vertical = 16.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge,
        )
        // Nothing disables the button after a tap, so each tap dispatches the confirmation and the
        // hide request again.
        Button(
            onClick = {
                // Confirm the payment instrument, then close the sheet
                dispatch(
                    RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                )
                dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
            }, modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(
                8.dp
            )
        ) {
            Text(text = stringResource(R.string.confirm))
        }
    }
}


@Composable
@Preview
fun ReschedulePayNowBottomSheetComponentPreview() {
    // The preview passes a no-op dispatch, so tapping confirm there sends nothing.
    ReschedulePayNowBottomSheetComponent({})
}
