/*
 * Builds the pay-at-bus confirmation sheet from route arguments and shared state. Title, amount,
 * button text and a comma-separated item list come from the back-stack entry. Section, instrument
 * id and name come from the selected payment instrument. The sheet is drawn only while an
 * instrument is selected; otherwise nothing renders. Both dispatch and dismiss go through
 * onAction.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.PayAtBusConfirmationBottomSheetComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class PayAtBusBottomSheet(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
    ){
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val title = backStackEntry.arguments?.getString("title")
        // Without an amount argument, the order total is used; it is empty if orderState or its
        // total is null.
        val amount = backStackEntry.arguments?.getString("amount") ?: state.value.orderState?.totalPayableAmount ?: ""
        val buttonText = backStackEntry.arguments?.getString("buttonText")
        // For example, "a,b" becomes ["a", "b"]; if the argument is absent, items stays null.
        val items = backStackEntry.arguments?.getString("items")?.split(",")
        // Inside run, sectionId, instrumentId and name resolve against the selected instrument
        // data.
        state.value.selectedPaymentInstrumentData?.run {
            PayAtBusConfirmationBottomSheetComponent(
                sectionId,
                selectedPaymentSourcePosition = instrumentId,
                instrumentName = name,
                amount = amount,
                title = title,
                buttonText = buttonText,
                instructionLevelDetails = items,
                dispatch = onAction,
                dismiss = {
                    onAction(RedPayNavigateAction.DismissBottomSheetAction)
                }
            )
        }
    }
}
