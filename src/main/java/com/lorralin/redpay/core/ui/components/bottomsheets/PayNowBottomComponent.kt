/*
 * Renders the pay-now footer with the total payable amount, the original amount as strike text, a
 * button that is always enabled and no back action. Tapping the button dispatches the confirmation
 * and then hides the bottom sheet.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.PayNowFooter
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun PayNowBottomComponent(
    state: RedPayState.OrderState,
    dispatch: (Action) -> Unit
) {

    PayNowFooter(
        title = stringResource(R.string.amount_to_pay_caps),
        subTitle = state.totalPayableAmount,
        strikeText = state.originalPayableAmount,
        onBackClick = null,
        buttonText = stringResource(R.string.pay_now_caps),
        enabled = true
    ) {
        // The confirmation is dispatched before the visibility toggle, so the confirmed action
        // reaches the store while the sheet is still shown.
        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
        dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
    }

}
