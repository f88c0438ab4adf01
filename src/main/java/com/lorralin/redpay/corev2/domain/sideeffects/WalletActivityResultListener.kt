/*
 * Reacts to the wallet activity returning by sending two actions in order: first one that stops
 * the progress bar and message, then one that opens the Intl wallet status check screen.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.activity.result.ActivityResult
import com.lorralin.redpay.corev2.utilities.NavigationHelper
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class WalletActivityResultListener(
    private val callback: (Any) -> Unit,
    private val state: RedPayState
) : (ActivityResult) -> Unit {

    override fun invoke(activityResult: ActivityResult) {
        callback(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
        // The ActivityResult is ignored; every argument comes from the constructor's state, and
        // orderId or instrumentId become null when their parent state is null.
        callback(
            RedPayNavigateAction.OpenIntlWalletStatusCheckScreen(
                state.orderState?.orderId,
                state.timerState.timerValue,
                true,
                NavigationHelper.isPaasAPiFlowEnabled(state.selectedPaymentInstrumentData?.instrumentId)
            )
        )
    }
}
