/*
 * Singleton callback taking a tracking action and doing nothing with it.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpActionHandler2 : (RailsTrackingViewTrackingAction) -> Unit {
    override fun invoke(p1: RailsTrackingViewTrackingAction) = Unit
}
