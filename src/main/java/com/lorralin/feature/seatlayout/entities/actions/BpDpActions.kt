/*
 * Declares the actions for the BpDp seat-layout flow as one sealed family of Action types. Data
 * classes carry payloads such as selected points, route responses and loading flags, while the
 * objects are payload-free signals. Click and customer-info actions also carry a parentDispatch
 * callback and a Context, so whatever handles them can send further actions outward.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutDataItems

/**
 * Being sealed, every subtype lives in this module, so a `when` over BpDpActions can be exhaustive
 * without an else branch.
 */
sealed interface BpDpActions : Action{

    data class UpdateLoadingStateOfBpDp(val isLoading: Boolean) : BpDpActions

    /**
     * Every field is nullable, so a handler must cope with any of these inputs being absent.
     */
    data class populateBpDpStateData(
        val selectedBus: SelectedBus?,
        val seatLayoutData: SeatLayoutDataItems?,
        val seatSelectInput: SeatSelectInput?,
        val seatDataResponse: SeatLayoutDataV2?,
        val fareBreakUpData: FareBreakUpData?
    ) : BpDpActions

    data class UpdatePickupDropOffAddress(
        val item: BoardingPointData,
        val address: String,
        val type: Int,
    ) : BpDpActions

    data class UpdateBusDataWithBpDpList(
        val bpList: List<BoardingPointData>,
        val dpList: List<BoardingPointData>
    ): BpDpActions

    /**
     * Objects carry no data and are singletons, so two dispatches of the same signal are the same
     * instance.
     */
    object UpdateTabSelection: BpDpActions

    object UpdateSingleChoiceSelection: BpDpActions

    data class UpdatePriceBreakUpProceedTap(val type: Int, val isClicked: Boolean): BpDpActions

    //Boarding Point selection
    data class OnClickBoardingPointView(
        val item: BoardingPointData,
        val type: String,
        val popularBpDp: Boolean,
        val parentDispatch: (Action) -> Unit,
        val isAutoPopulate: Boolean,
        val context: Context,
        val popularBpDpPresent: Boolean,
    ) : BpDpActions

    data class UpdatedBoardingPoint(val pointdata: BoardingPointData) : BpDpActions

    data class OnClickDroppingPointView(
        val item: BoardingPointData,
        val type: String,
        val popularBpDp: Boolean,
        val parentDispatch: (Action) -> Unit,
        val isAutoPopulate: Boolean,
        val context: Context,
        val popularBpDpPresent: Boolean
    ) : BpDpActions

    data class UpdateDroppingPoint(val pointdata: BoardingPointData) : BpDpActions

    data class UpdateDistanceData(val bpDpDataProperties: BpDpDataProperties): BpDpActions

    /**
     * RouteBpDpNetworkError and RouteBpDpError are distinct objects, so a handler can branch on
     * which one arrived.
     */
    object RouteBpDpNetworkError : BpDpActions

    data class RouteBpDpSuccess(val routeBpDp: RouteBpDpResponse): BpDpActions

    data class UpdateAutoPopulationFlow(val isAutoPopulation: Boolean): BpDpActions
    object RouteBpDpError : BpDpActions

    /**
     * isConcessionTypePresent defaults to false, so callers may omit it.
     */
    data class OpenCustInfo(
        val context: Context,
        val parentDispatch: (Action) -> Unit,
        val isConcessionTypePresent: Boolean = false
    ) : BpDpActions

    data class HandleConcessionCardSheetVisibility(val isVisible: Boolean) : BpDpActions

    data class OpenFareBreakUpBottomSheet(val type: Int): BpDpActions

    object CloseFareBreakUpBottomSheet: BpDpActions
}
