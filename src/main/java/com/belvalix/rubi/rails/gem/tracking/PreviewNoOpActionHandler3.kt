/*
 * Stateless object accepting any tracking action and returning Unit, no effect.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpActionHandler3 : (RailsTrackingViewTrackingAction) -> Unit {
    override fun invoke(p1: RailsTrackingViewTrackingAction) = Unit
}
