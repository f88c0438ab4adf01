/*
 * Renders the additional-fields step for the selected payment instrument: a scrolling white column
 * with the field inputs above a pay-now footer that shows the total and the original payable
 * amount. Both the field state and the order state must be present, and tapping pay dispatches one
 * validation-and-confirm action unless a payment collection is already in progress.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.AdditionalFieldComponents
import com.lorralin.redpay.corev2.ui.components.PayNowFooter
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun RedPayAdditionalFieldsInputScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
) {

    Column(
        modifier = Modifier
            .verticalScroll(state = rememberScrollState())
            .background(Color.White)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        // A missing payment collection state counts as not in progress; the value is captured at
        // composition, so the click handler uses the value from the latest recomposition.
        val inProgress = state.paymentCollectionInitialState?.inProgress ?: false
        // checkNotNull throws IllegalStateException if the selected section, its instrument state
        // or its additional field state is null, so this screen needs a selected instrument first.
        AdditionalFieldComponents(
            additionalFieldState = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState),
            dispatch = dispatch
        )
        // The same rule holds for the order: a null orderState throws here, before the footer is
        // built.
        val orderState = checkNotNull(state.orderState)
        PayNowFooter(
            title = stringResource(R.string.amount_to_pay_caps_v2),
            subTitle = orderState.totalPayableAmount,
            strikeThrough = orderState.originalPayableAmount,
            buttonText = stringResource(R.string.pay_now_caps_v2),
            // GUESS: was showRBCredits = true, which this footer has no slot for; it has no info icon here and its button stays enabled (taps are gated below).
            onIconClick = null,
            enabled = true,
            onClick = {
                if (inProgress.not()) {
                    dispatch(RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndConfirmInstrumentAction)
                }
            }
        )

    }
}
