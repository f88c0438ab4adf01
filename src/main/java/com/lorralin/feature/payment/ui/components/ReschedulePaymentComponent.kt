/*
 * Renders a white, horizontally centred block with a full-width button and a caption below it.
 * Tapping the button sends two actions through the caller's dispatch: first the payment-instrument
 * confirmation, then a request to hide the bottom sheet.
 */
package com.lorralin.feature.payment.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

/**
 * Holds no state, so the caller's dispatch decides how each action is handled.
 */
@Composable
fun ReschedulePaymentComponent(dispatch: (Action) -> Unit) {
    // wrapContentSize sizes the column to its children, so the white background covers only the
    // button and caption.
    Column(modifier = Modifier
        .wrapContentSize()
        .background(color = RColor.FULLWHITE.color), horizontalAlignment = Alignment.CenterHorizontally) {
        // The click makes two separate dispatch calls, with confirmation sent before the sheet is
        // hidden.
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonText = stringResource(R.string.book_now_pay),
            onClick = {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
            }
        )
        // Only bottom padding is needed because the button's 16dp padding already spaces it from
        // the caption.
        RText(
            text = stringResource(R.string.no_additional_payment),
            style = MaterialTheme.localTypography.body_b,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
}
