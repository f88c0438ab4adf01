/*
 * Compose content that takes the scaffold padding and lays out a vertically scrolling column. A
 * one-time analytics event fires on first composition. The summary component is always shown, and
 * the status component appears only when the refund has a detailed breakdown. The navController
 * and both status values are held by the instance and passed straight through to those components.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belvalix.rubi.ions.ui.theme.localColors
import com.solvidor.entities.postbooking.refund.RefundData
import com.bellezo.postbooking.refund.components.PostBookingEvents

// Scaffold content of MainContent: logs the page load, then shows the refund summary
// and, when a detailed breakdown exists, the refund status.
internal class MainContentPaddingLambda(
    private val refundData: RefundData,
    private val navController: NavController,
    private val statusCode: Int,
    private val statusFlags: Int
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Keyed on Unit, so the load event is sent once when this content enters composition, not
        // on each recomposition. It fires again only if the content leaves and re-enters
        // composition.
        LaunchedEffect(key1 = Unit, block = {
            PostBookingEvents.refundStatusPageLoad(
                refundData.isFCOpted,
                refundData.cancellationType
            )
        })
        // The background comes before the padding, so it fills the whole area including the
        // insets. The scroll comes after, so only the padded region scrolls.
        Column(
            modifier = Modifier
                .background(MaterialTheme.localColors.background)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
            )
            refundData.apply {
                RefundSummaryComponent(navController, this)
                // A null or an empty breakdown both hide the status section and its 8dp gap above
                // it.
                if (!this.refundDetails.detailedBreakDown.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    RefundStatusComponent(
                        statusCode,
                        statusFlags,
                        this
                    )
                }
            }
        }
    }
}
