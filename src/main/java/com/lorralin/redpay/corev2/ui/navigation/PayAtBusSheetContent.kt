/*
 * Renders the pay-at-bus bottom sheet for a navigation entry. Each composition reads the title,
 * amount, button text and a comma-separated item list from the route arguments. It then shows the
 * sheet only when the shared state has a selected payment instrument, and sends dismissal as a
 * navigation action through onAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PayAtBusBottomSheet
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PayAtBusSheetContent(private val onAction: (Action) -> Unit, private val state: State<RedPayState>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {

        val arguments = entry.arguments
        val title = arguments?.getString("title") ?: ""

        // Falls back to the order's total when no amount argument is passed; with neither present,
        // it is null.
        val amount =
            arguments?.getString("amount") ?: state.value.orderState?.totalPayableAmount

        val buttonText = arguments?.getString("buttonText") ?: ""

        val itemsStringList = arguments?.getString("items")
        // Splits on commas with no trimming, so "a, b" gives ["a", " b"], while an absent argument
        // gives an empty list.
        val items = itemsStringList?.split(",")?.toList() ?: emptyList()

        state.value.selectedPaymentInstrumentData?.let {
            PayAtBusBottomSheet(paymentInstrumentData = it,
                dismiss = { onAction(RedPayNavigateAction.DismissBottomSheetAction) }, dispatch = onAction)
        }


    }


}
