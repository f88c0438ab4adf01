/*
 * Shows the disabled-instrument sheet for the currently selected payment instrument. It looks up
 * that instrument's wallet status by instrument id and passes both, with the context, to the sheet
 * component.
 */
package com.lorralin.redpay.core.ui.navigation

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.PaymentInstrumentDisabledBottomSheetComponent
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class PaymentInstrumentDisabledBottomSheet(
    private val context: Context,
    private val state: State<RedPayState>,
){
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry
    ) {
        val selectedSection = state.value.paymentInstrumentsState.selectedPaymentSectionState
        val selectedInstrument = selectedSection?.selectedPaymentInstrumentState
        // When nothing is selected, the wallet lookup uses the key -1.
        val wallet = state.value.paymentInstrumentsState.walletState.walletStatusItems.get(
            selectedInstrument?.instrumentId ?: -1
        ) as WalletStatus?
        PaymentInstrumentDisabledBottomSheetComponent(
            checkNotNull(selectedInstrument), wallet, context
        )
    }
}
