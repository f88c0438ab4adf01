/*
 * Stateless singleton tracking-action callback that ignores its argument entirely.
 */
package com.belvalix.rubi.rails.gem.tracking

internal object PreviewNoOpActionHandler1 : (RailsTrackingViewTrackingAction) -> Unit {
    override fun invoke(p1: RailsTrackingViewTrackingAction) = Unit
}
