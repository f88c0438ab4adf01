/*
 * Renders the generic info bottom sheet for a navigation entry by combining route arguments with
 * the shared payment state. Each composition reads the selected payment instrument from the state
 * holder, and the amount, image and subtitle from the entry's arguments. Dismissal is sent as a
 * navigation action, and every other action the sheet raises goes back through the same onAction
 * dispatcher.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.GenericInfoBottomSheet
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class GenericInfoSheetContent(val state: State<RedPayState>,private val onAction: (Action) -> Unit) {

    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val sheetState = state.value.selectedPaymentInstrumentData
        val arguments = entry.arguments
        // Without an amount argument, the order's total payable amount is used; if orderState is
        // also null, it is empty.
        val amount = arguments?.getString("amount") ?: state.value.orderState?.totalPayableAmount ?: ""
        val bottomImage = arguments?.getString("bottomImage")
        val sub_title = arguments?.getString("subTitle")

        // Nothing is composed until a payment instrument is selected; until then the values read
        // above go unused.
        sheetState?.let {
            GenericInfoBottomSheet(
                paymentInstrumentData = it,
                amount = amount,
                title = sub_title,
                logoUrl = bottomImage,
                dismiss = { onAction(RedPayNavigateAction.DismissBottomSheetAction) },
                dispatch = onAction
            )
        }
    }

}
