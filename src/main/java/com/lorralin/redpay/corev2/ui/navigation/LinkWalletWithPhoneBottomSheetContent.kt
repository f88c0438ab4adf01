/*
 * Renders the link-wallet-with-phone bottom sheet. It builds a call-code label and picks the
 * selected payment instrument from RedPayState, then passes both to
 * LinkWalletWithPhoneBottomSheetComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.LinkWalletWithPhoneBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class LinkWalletWithPhoneBottomSheetContent(
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val input = state.value.input
        // For phone code +44 and ISO code GB this gives "+44 (GB)", which the sheet receives as
        // its phoneNumber.
        val countryCallCodeText = "${input?.countryPhoneCode} (${input?.countryIsoCode})"

        // Each safe call yields null when that level holds no selection, so the sheet may receive
        // a null payment instrument.
        val paymentInstrumentData = state.value.paymentInstrumentsState
            .selectedPaymentSectionState
            ?.selectedPaymentInstrumentState
            ?.paymentInstrumentState
            ?.paymentInstrumentData
        LinkWalletWithPhoneBottomSheetComponent(
            dispatch = onAction,
            phoneNumber = countryCallCodeText,
            paymentInstrument = paymentInstrumentData,
            dismiss = { onAction(RedPayNavigateAction.LinkWalletWithPhoneNumberDismissAction) }
        )
    }
}
