/*
 * Defines the closed set of navigation actions that the seat layout feature can emit. Each one is
 * both a NavigateAction and a SeatLayoutActions, so a handler can match on them exhaustively with
 * a when. Objects carry no data, while data classes carry what the target step needs, such as
 * nullable boarding and dropping points.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.BoardingPointData

sealed interface SeatLayoutNavigateAction : NavigateAction , SeatLayoutActions {

    object OpenSeatLayoutScreen : SeatLayoutNavigateAction
    object OpenBoardingDroppingSelectionScreen : SeatLayoutNavigateAction
    object OpenHelpScreenAction: SeatLayoutNavigateAction
    data class OpenVelreNiaScreenAction(val uuid: String, val sourceScreen: String): SeatLayoutNavigateAction
    /**
     * Wraps any other NavigateAction so it can travel as a seat layout action.
     */
    data class StreaksNavigationAction(val action: NavigateAction): SeatLayoutNavigateAction
    data class NavigateToReturnSRPAction(val selectedBoardingPointData: BoardingPointData?,
                                         val selectedDroppingPointData: BoardingPointData?):
        SeatLayoutNavigateAction

    /**
     * Holds an Android Context, and isTupleMergeApiCallDone is false unless the caller sets it.
     */
    data class ProceedAfterBpDpSelection(val context: Context,
                                         val selectedBoardingPointData: BoardingPointData?,
                                         val selectedDroppingPointData: BoardingPointData?,
                                         val isTupleMergeApiCallDone: Boolean = false
    ) : SeatLayoutNavigateAction

    /**
     * The message defaults to null, so callers can pass only the Int value.
     */
    data class ShowToastAction(val value: Int, val message: String? = null) : SeatLayoutNavigateAction
    /**
     * This object also implements SeatLayoutAnalyticsActions, so it matches under either
     * interface.
     */
    object CloseSeatLayout : SeatLayoutNavigateAction, SeatLayoutAnalyticsActions
    object OpenGFTScreenOnResult : SeatLayoutNavigateAction

    object OnSeatSelected : SeatLayoutNavigateAction

    object NavigateToHome: SeatLayoutNavigateAction

    /**
     * The src and dst values are optional and default to null.
     */
    data class OpenLoginScreen(val originalPrice: Double,
                               val discountedPrice: Double,
                               val offerValue: String,
                               val rtOfferString : String?,
                               val isReturnTrip: Boolean,
                               val isLoginOffer: Boolean,
                               val src: String? = null,
                               val dst: String? = null,
    ) : SeatLayoutNavigateAction

    object NavigateToSrpScreen : SeatLayoutNavigateAction

    object OpenRoundTripNudgeCalendarAction : SeatLayoutNavigateAction

    object CloseBpDpSelection : SeatLayoutNavigateAction
    
    /**
     * The isRedDealShown flag is false unless the caller sets it.
     */
    data class CloseRoundTripNudgeAction(
        val selectedBp: BoardingPointData?,
        val selectedDp: BoardingPointData?,
        val isRedDealShown: Boolean = false,
    ) : SeatLayoutNavigateAction
}
