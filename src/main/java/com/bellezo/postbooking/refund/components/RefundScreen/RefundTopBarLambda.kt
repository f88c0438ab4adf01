package com.bellezo.postbooking.refund.components.RefundScreen

import androidx.compose.runtime.Composable

// Top bar of the refund status screen.
internal object RefundTopBarLambda {
    @Composable
    operator fun invoke() {
        // The title is fixed text and the second argument is left empty.
        RefundAppBar("Refund Status", "")
    }
}
