/*
 * Bundles a feature list, its heading, subheading, body, optional icon and label, and a
 * per-feature click handler, then forwards them unchanged to the FeatureList composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response

class FeatureList2(
    private val features: List<VehicleDetailV2Response.BusFeatures>,
    private val heading: String,
    private val subheading: String,
    private val body: String,
    private val iconResId: Int?,
    private val label: String,
    private val onClick: (VehicleDetailV2Response.BusFeatures) -> Unit
) {
    @Composable
    operator fun invoke() {
        FeatureList(
            features = features,
            heading = heading,
            subheading = subheading,
            body = body,
            iconResId = iconResId,
            label = label,
            onClick = onClick
        )
    }
}
