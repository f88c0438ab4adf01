/*
 * Sealed set of singleton map actions, so a `when` over it can cover every case without an else
 * branch.
 */
package com.lorralin.feature.vehicletracking.entities.actions.uiactions

sealed class MapUtilActions {
    object MoveToBusCurrentLocation : MapUtilActions()
    object MoveToUserCurrentLocation : MapUtilActions()
    object OpenInfoBottomSheetFromMap : MapUtilActions()
    object OpenFeedbackBottomSheetFromMap : MapUtilActions()
}
