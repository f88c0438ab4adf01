/*
 * Defines the closed set of actions for the seat selection screen: loading vehicle and seat data,
 * updating parts of the screen state, user selections, errors, analytics, one-off UI events and
 * navigation. Each action is a plain value object. Extra marker interfaces such as SkipReducer,
 * ErrorAction, AnalyticsAction, SeatSelectAnalyticsAction, UserAction, EventAction and
 * NavigateAction sort an action into further handling paths. The loading actions carry a
 * CompletableDeferred, so the sender can await a Result that the handler completes. Several
 * actions carry the legacy BusData, BusDetails and SeatLayoutData alongside the newer seat types.
 */
package com.lorralin.seatselect.entities.actions

import android.os.Bundle

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.seat.SeatAction
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.reqres.SeatDataRequest
import com.lorralin.seatselect.entities.states.SeatSelectScreenState

import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog

import kotlinx.coroutines.CompletableDeferred

import kotlin.Result

/**
 * Because the interface is sealed, every subtype is declared in this file, and an exhaustive when
 * expression over SeatSelectScreenAction must cover any new subtype.
 */
sealed interface SeatSelectScreenAction : Action {

    /**
     * The sender keeps this CompletableDeferred and awaits it, so the handler must complete it
     * with a success or a failure Result, or the awaiting coroutine stays suspended.
     */
    data class GetVehicleDetailsAction(val completableDeferred: CompletableDeferred<Result<VehicleDetailResponse>>) :
        SeatSelectScreenAction,
        SkipReducer

    /**
     * Uses the same await pattern as GetVehicleDetailsAction, but the Result holds the legacy
     * BusDetails.
     */
    data class RequestLegacyBusDetailsAction(val completableDeferred: CompletableDeferred<Result<BusDetails>>) :
        SeatSelectScreenAction,
        SkipReducer

    /**
     * Inside this interface the bare name NavigateAction resolves to the nested sealed
     * NavigateAction below, so this action is also a flywheel NavigateAction.
     */
    data class SetupVehicleDetailSectionAction(
        val bundle: Bundle
    ) : SeatSelectScreenAction, NavigateAction

    data class ErrorLoadingVehicleDetailsAction(override val exception: Exception) :
        SeatSelectScreenAction, ErrorAction, SkipReducer

    object VehicleDetailsLoadedAction : SeatSelectScreenAction, SkipReducer

    data class UpdateLegacyVehicleDetailAction(
        val busDetails: BusDetails
    ) : SeatSelectScreenAction, NavigateAction

    /**
     * Carries the new SeatDataResponse and its legacy SeatLayoutData together in one action.
     */
    data class UpdateSeatDataResponseAction(
        val seatDataResponse: SeatDataResponse,
        val legacySeatLayoutData: SeatLayoutData
    ) : SeatSelectScreenAction, SeatSelectAnalyticsAction

    data class UpdateSeatSelectInputAction(
        val seatSelectInput: SeatSelectInput,
        val legacyBusData: BusData
    ) : SeatSelectScreenAction

    @Deprecated("Used only for debug purposes")
    object LoadSeatDataFromAssetAction : SeatSelectScreenAction

    data class UpdateDeckNamesAction(val deckNames: List<String>) : SeatSelectScreenAction

    data class UpdateDriverSideAction(val driverSide: SeatSelectLayout.DriverSide) :
        SeatSelectScreenAction

    /**
     * The map is keyed by Float, the same type as the id in SelectPricePloyItemAction.
     */
    data class UpdatePricePloyItemsAction(
        val pricePloyItems: Map<Float, SeatSelectScreenState.PricePloyItemState>
    ) :
        SeatSelectScreenAction, AnalyticsAction

    /**
     * The map is keyed by String, the same type as the id in SelectSeatItemAction.
     */
    data class UpdateSeatDataAction(
        val items: Map<String, SeatSelectScreenState.SeatSelectItemState>
    ) : SeatSelectScreenAction

    /**
     * Bundles the request with its response, the per-seat response items keyed by String, the
     * selection bounds minAllowedSelection to maxAllowedSelection and the shouldCheckSeatFare flag
     * in one action.
     */
    data class SetSeatDataResponseAction(
        val seatDataRequest: SeatDataRequest,
        val seatDataResponse: SeatDataResponse,
        val seatResponseItems: Map<String, SeatDataResponse.SeatResponseItem>,
        val minAllowedSelection: Int,
        val maxAllowedSelection: Int,
        val shouldCheckSeatFare: Boolean,
        val legacySeatLayoutData: SeatLayoutData
    ) : SeatSelectScreenAction, SeatSelectAnalyticsAction

    /**
     * It is nested here but declares only SeatSelectAnalyticsAction, not SeatSelectScreenAction
     * directly.
     */
    data class ErrorSeatDataGAEvents(val srcDst: String, val opt: String, val errorDsc: String) :
        SeatSelectAnalyticsAction


    data class UpdateMaxYsAction(val maxYs: Map<Int, Int>) : SeatSelectScreenAction

    data class SelectPricePloyItemAction(val id: Float) : SeatSelectScreenAction, AnalyticsAction

    data class SelectSeatItemAction(val id: String) : SeatSelectScreenAction, AnalyticsAction

    /**
     * This action and the next three take a nullable state, so null can be sent as a value.
     */
    data class UpdateFooterStateAction(val footerState: SeatSelectScreenState.FooterState?) :
        SeatSelectScreenAction

    data class UpdateLegendItemsAction(val legendItems: List<SeatSelectScreenState.LegendItemState>) :
        SeatSelectScreenAction

    data class UpdateSeatLevelFareStateAction(val seatLevelFareState: SeatSelectScreenState.SeatLevelFareState?) :
        SeatSelectScreenAction

    data class UpdateInlineMessageStateAction(val inlineMessageState: SeatSelectScreenState.InlineMessageState?) :
        SeatSelectScreenAction


    object SeatSelectionCompletedAction : SeatSelectScreenAction, UserAction,
        SeatSelectAnalyticsAction

    /**
     * Nested sealed group of EventAction subtypes for UI effects: a maximum peek height, a scroll
     * to the seat deck when required, and a pop-up built from six strings.
     */
    sealed interface UiAction : SeatSelectScreenAction, EventAction {
        data class UpdateMaxPeekHeightAction(val peekHeight: Int) : UiAction

        object ScrollToSeatDeckIfRequiredAction : UiAction

        data class SetupPopUpAction(
            val title: String,
            val subTitle: String,
            val description: String,
            val buttonText: String,
            val imageUrl: String,
            val buttonImageUrl: String
        ) : UiAction
    }

    data class InputErrorAction(override val exception: Exception) : SeatSelectScreenAction,
        ErrorAction,
        SeatSelectAnalyticsAction

    /**
     * Adds the same srcDst and opt strings that ErrorSeatDataGAEvents carries to the exception.
     */
    data class ErrorLoadingSeatDataResponseAction(
        override val exception: Exception, val srcDst:
        String, val opt: String
    ) : SeatSelectScreenAction,
        ErrorAction,
        SeatSelectAnalyticsAction

    object SeatStatusCheckCompletedSuccessfullyAction : SeatSelectScreenAction

    data class SeatStatusCheckFailedAction(override val exception: Exception) :
        SeatSelectScreenAction,
        ErrorAction

    data class ReportErrorAction(override val exception: Exception) : SeatSelectScreenAction,
        ErrorAction

    /**
     * It is the same as ReportErrorAction, except that it is also marked SkipReducer.
     */
    data class ReportInvalidStateAction(override val exception: Exception) : SeatSelectScreenAction,
        ErrorAction, SkipReducer

    object GetSelectedSeatStatusAction : SeatSelectScreenAction

    object GetSeatDataAction : SeatSelectScreenAction

    data class UpdateHeaderStateAction(
        val headerState: SeatSelectScreenState.HeaderState
    ) : SeatSelectScreenAction

    /**
     * Wraps a SeatAction from the seat layout component so that it can travel as one of this
     * screen's actions.
     */
    data class SeatSelectLayoutAction(val action: SeatAction) : SeatSelectScreenAction

    /**
     * Sealed group of navigation targets. It extends both this action type and flywheel's
     * NavigateAction, so each member is both.
     */
    sealed interface NavigateAction : SeatSelectScreenAction, com.alrovex.flywheel.NavigateAction {
        object RedirectToSearchScreenAction : NavigateAction

        /**
         * Carries the legacy bus data, the layout, the chosen seats as an ArrayList, the bus
         * details, and whether a refund guarantee is available when seat selection ends.
         */
        data class ConcludeSeatSelectionAction(
            val legacyBusData: BusData,
            val legacySeatLayoutData: SeatLayoutData,
            val legacySelectedSeats: ArrayList<SeatData>,
            val legacyBusDetails: BusDetails,
            val isRefundGuaranteeAvailable: Boolean
        ) : NavigateAction

        object ShowSingleLadyMaleWarningDialogAction : NavigateAction
        data class ShowGftDialogAction(val rebookResponse: RebookResponse) : NavigateAction
        data class ShowWftDialogAction(val title: String, val message: String) : NavigateAction
        data class ShowRebookDialogAction(val inputParams: RebookBottomSheetDialog.InputParams) :
            NavigateAction

    }
}
