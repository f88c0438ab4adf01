/*
 * Renders the form for the selected payment instrument's additional fields, with a pay-now footer
 * showing the order's payable and original amounts. All data comes from RedPayState, and user
 * input goes out through dispatch. Tapping the footer dispatches the validate-and-generate-OTP
 * action unless a payment collection is running.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.AdditionalFieldComponents
import com.lorralin.redpay.core.ui.components.PayNowFooter
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun RedPayAdditionalFieldsInputScreenComponent(
  state: RedPayState,
  dispatch: (Action) -> Unit
) {
  // Vertical scrolling keeps long field lists reachable, and SpaceBetween places the fields above
  // the footer.
  Column(
    modifier = Modifier
      .verticalScroll(rememberScrollState())
      .background(Color.White)
      .fillMaxHeight(),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Start
  ) {
    // A missing initial state counts as not in progress, so taps are accepted.
    val inProgress = state.paymentCollectionInitialState?.inProgress ?: false
    // If any step of this chain is null, error throws an IllegalStateException during composition.
    val additionalFieldState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState ?: error("Required value was null.")
    AdditionalFieldComponents(additionalFieldState = additionalFieldState, dispatch = dispatch)
    // The order state is required in the same way, for the footer amounts.
    val orderState = state.orderState ?: error("Required value was null.")
    // The button stays enabled, so busy taps are filtered inside the click handler instead.
    PayNowFooter(
      title = stringResource(R.string.amount_to_pay_caps),
      subTitle = orderState.totalPayableAmount,
      strikeText = orderState.originalPayableAmount,
      onBackClick = null,
      buttonText = stringResource(R.string.pay_now_caps),
      enabled = true
    ) {
      // Ignore taps while a payment collection is already running
      if(!inProgress) {
        dispatch(RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndGenerateOTPAction)
      }
    }
  }
}
