/*
 * Holds every argument for FeatureListItem and replays them as one call, so a caller can build an
 * instance up front and render it later from composable code.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response

class FeatureListItemComposable(
    private val features: VehicleDetailV2Response.BusFeatures,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val iconRes: Int?,
    private val actionText: String,
    private val onClick: (Any) -> Unit
) {
    @Composable
    operator fun invoke() {
        // All seven values pass through unchanged, including a null iconRes.
        FeatureListItem(
            features = features,
            title = title,
            subtitle = subtitle,
            description = description,
            iconRes = iconRes,
            actionText = actionText,
            onClick = onClick
        )
    }
}
