/*
 * Defines the closed set of bottom-sheet open and close requests for the seat layout screen, each
 * both a NavigateAction and a SeatLayoutActions value, so a when over this interface can be
 * exhaustive.
 */
package com.lorralin.feature.seatlayout.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData

sealed interface BottomSheetNavigationAction : NavigateAction, SeatLayoutActions {
    object CloseSeatInfoBottomSheet : BottomSheetNavigationAction
    /**
     * Also subclasses SeatLayoutViewActions, so both fare break-up actions are view actions as
     * well as navigation actions.
     */
    object OpenFareBreakUpBottomSheet : SeatLayoutViewActions(), BottomSheetNavigationAction
    object CloseFareBreakUpBottomSheet : SeatLayoutViewActions(), BottomSheetNavigationAction
    data class CloseBottomSheet(val destination: String) : BottomSheetNavigationAction
    data class OpenBottomSheet(val destination: String) : BottomSheetNavigationAction
    data class OpenSeatInfoBottomSheet(val list: List<SeatInfoDescriptionData>) :
        BottomSheetNavigationAction
    /**
     * Either point may be null.
     */
    data class OpenReturnTripNudgeSheet(
        val selectedBoardingPointData: BoardingPointData?,
        val selectedDroppingPointData: BoardingPointData?
    ) : BottomSheetNavigationAction
}
