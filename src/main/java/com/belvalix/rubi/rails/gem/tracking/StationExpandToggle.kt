/*
 * Click action that turns a shared rotation angle by half a turn and reports the opposite of the
 * expansion state it was built with.
 */
package com.belvalix.rubi.rails.gem.tracking

import kotlin.jvm.internal.Ref

internal class StationExpandToggle(
    private val rotation: Ref.FloatRef,
    private val onExpandClick: (RailsTrackingViewTrackingAction) -> Unit,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Modulo keeps the angle cycling 0 → 180 → 0, and the shared reference lets the caller
        // read it.
        rotation.element = (rotation.element + 180.0f) % 360
        onExpandClick.invoke(
            RailsTrackingViewTrackingAction.ExpandClicked(!expanded)
        )
    }
}
