/*
 * Click action that adds 180 degrees to a shared rotation value, wrapping at 360, and then reports
 * ExpandClicked with the inverse of its stored flag.
 */
package com.belvalix.rubi.rails.gem.tracking

import kotlin.jvm.internal.Ref

internal class StationExpandToggleAlt(
    private val rotation: Ref.FloatRef,
    private val onExpandClick: (RailsTrackingViewTrackingAction) -> Unit,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke() {
        rotation.element = (rotation.element + 180.0f) % 360
        onExpandClick.invoke(
            RailsTrackingViewTrackingAction.ExpandClicked(!expanded)
        )
    }
}
