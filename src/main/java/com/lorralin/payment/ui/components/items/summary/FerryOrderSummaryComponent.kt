/*
 * Shows a ferry order summary by hosting a legacy view renderer inside Compose rather than drawing
 * it with composables.
 */
package com.lorralin.payment.ui.components.items.summary

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.ui.components.legacy.FerryOrderSummaryLegacyViewComponent

@Composable
fun FerryOrderSummaryComponent(
    state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary
) {
    // The host takes the full width and paints the theme's primary color behind whatever the
    // legacy view draws.
    val modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.primary)
    // The factory creates only an empty FrameLayout; each update wraps that same container in a
    // new legacy component and renders the current ferry state into it.
    AndroidView(factory = { context ->
        val view = FrameLayout(context)
        view
    }, modifier = modifier, update = {
        FerryOrderSummaryLegacyViewComponent(container = it).render(state)
    })
}
