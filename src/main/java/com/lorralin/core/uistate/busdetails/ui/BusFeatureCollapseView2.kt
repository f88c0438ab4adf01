/*
 * Holds one bus feature, its RContent, an expanded flag and a title, and passes them unchanged to
 * the BusFeatureCollapseView composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response

class BusFeatureCollapseView2(
    private val features: VehicleDetailV2Response.BusFeatures,
    private val content: RContent,
    private val expanded: Boolean,
    private val title: String
) {
    /**
     * Must be called inside a composition, since it only delegates to another composable.
     */
    @Composable
    operator fun invoke() {
        BusFeatureCollapseView(
            features = features,
            content = content,
            expanded = expanded,
            title = title
        )
    }
}
