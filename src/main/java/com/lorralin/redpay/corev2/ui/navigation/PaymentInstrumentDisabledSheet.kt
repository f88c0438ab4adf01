/*
 * Shows the disabled-instrument sheet for the instrument selected in the current RedPay state,
 * passing the stored context through to the component.
 */
package com.lorralin.redpay.corev2.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentInstrumentDisabledBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class PaymentInstrumentDisabledSheet(
    private val context: Context,
    private val redPayState: State<RedPayState>,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val currentState = redPayState.value
        // Throws IllegalStateException if either the selected section or its selected instrument
        // is null, so this sheet may only be shown once a selection exists.
        val instrumentState = checkNotNull(
            currentState.paymentInstrumentsState
                .selectedPaymentSectionState?.selectedPaymentInstrumentState
        )
        PaymentInstrumentDisabledBottomSheetComponent(instrumentState, context)
    }
}
