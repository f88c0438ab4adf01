/*
 * Sealed set of tracking-view actions: a clicked station element, or an expand toggle carrying
 * isExpanded.
 */
package com.belvalix.rubi.rails.gem.tracking

sealed class RailsTrackingViewTrackingAction {
    class StationClicked(val item: RailsTrackElementDataProperty): RailsTrackingViewTrackingAction()
    class ExpandClicked(val isExpanded: Boolean): RailsTrackingViewTrackingAction()
}
