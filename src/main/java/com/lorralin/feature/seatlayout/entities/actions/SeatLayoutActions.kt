/*
 * Defines the seat layout screen's action vocabulary as one sealed hierarchy of Flywheel actions.
 * Each data class carries the payload for one state change, tracking request or UI event, and each
 * object is a bare signal with no payload. Some snackbar actions also implement EventAction or
 * SeatLayoutNavigateAction, so one value can be handled as more than one kind of action. The
 * timestamp default on the snackbar actions keeps repeated identical messages from being equal
 * values.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action
import java.util.Date
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineHashmapData
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BottomFareListItem
import com.lorralin.feature.seatlayout.entities.states.ConcessionType
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatPrefData
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.streaks.entities.states.StreakItemState

/**
 * Because the interface is sealed, its direct implementations must sit in the same module and
 * package, so a when over SeatLayoutActions can be exhaustive without an else branch.
 */
sealed interface SeatLayoutActions : Action {

    /**
     * This class extends SeatLayoutViewActions rather than naming SeatLayoutActions directly, so
     * it carries a seat id with its deck and reservation type through that class's hierarchy.
     */
    data class SelectSeatItemAction(
        val id: String,
        val deckType: DeckType,
        val reservationType: String
    ) : SeatLayoutViewActions()

    data class SeatLayoutHeaderDeals(val headerState: SeatLayoutHeaderState?) : SeatLayoutActions
    data class SetStreakVaultItemState(val streaksState: StreakItemState) : SeatLayoutActions
    data class GetStreakVaultItemState(val seatLayoutDataV2: SeatLayoutDataV2?) : SeatLayoutActions

    data class SetCoachMark(
        val coachMarkState: BPDPCoachMarkState? = null
    ) : SeatLayoutActions

    /**
     * isShown defaults to false, so building this action with only a coach mark type records that
     * mark as not shown.
     */
    data class BPDPCoachMarkIsShown(val coachMarkType: String, val isShown: Boolean = false) : SeatLayoutActions
    /**
     * A Kotlin object has no payload, so every dispatch of ClearLimousine is the same instance and
     * equal to every other, as with the other object actions here.
     */
    object ClearLimousine : SeatLayoutActions
    data class UpdateLoadingStateForFareBreakUp(
        val isLoading: Boolean
    ) : SeatLayoutActions

    data class UpdateLoadingStateForTheProceedButton(
        val isLoading: Boolean
    ) : SeatLayoutActions

    data class ProcessSeatLayoutData(
        val data: SeatLayoutDataV2
    ): SeatLayoutActions

    /**
     * forcedString may be null while isBlockFemaleDoubleSeat is always a list, so handlers must
     * check only the first for null.
     */
    data class UpdateGenderErrorData(
        val forcedString : List<String>?,
        val isBlockFemaleDoubleSeat : List<Boolean>
    )  : SeatLayoutActions

    /**
     * The flag travels with the descriptions so a single action sets both the seat info list and
     * whether price poly info is displayed.
     */
    data class UpdateSeatInfoData(
        val data: List<SeatInfoDescriptionData>,
        val isSeatPricePolyInfoDisplayed: Boolean
    )  : SeatLayoutActions

    data class UpdateRedDealState(
        val isRedDealFilterPresent: Boolean
    ) : SeatLayoutActions

    data class SetSeatMetaInfo(
        val data: List<SeatMetaInfo>
    ): SeatLayoutActions

    data class SetGeoWiseData(
        val data: SeatViewInputData
    ) : SeatLayoutActions


    object UpdateExpendedSheetToState : SeatLayoutActions


    object DisplayPricePolySeatInfo : SeatLayoutActions

    data class UpdateNewUserPromoLoginShownAction(
        val isNewUserPromoLoginShown: Boolean
    ) : SeatLayoutActions

    object UpdatePrimoCarouselSwipeState : SeatLayoutActions
    data class UpdateConcessionTypeToState(val concessionType: ConcessionType) : SeatLayoutActions

    data class UpdateIsFromPayment(val isFromPayment: Boolean) : SeatLayoutActions
    object UpdateSelectedDataOnStateInNoSeatLayoutFlow : SeatLayoutActions
    object AddLoadingViewForSeatLayout : SeatLayoutActions
    data class UpdateSeatInputAction(
        val seatSelectInput: SeatSelectInput?
    ) : SeatLayoutActions

    data class UpdateEventTriggerBooleanValue(val isTriggered: Boolean) :
        SeatLayoutActions

    /**
     * With only count given, categoryPrice is 0F and limousineHashmap is null; for example,
     * NoSeatLayoutSelectionAction(2) carries two seats at price 0 and no limousine entries.
     */
    data class NoSeatLayoutSelectionAction(val count: Int,val categoryPrice : Float = 0F,
                                           val limousineHashmap:HashMap<Int, LimousineHashmapData>? = null) : SeatLayoutActions
    object UserLoginAction : SeatLayoutActions

    data class SetSkipBpDpForBtt(val skipBpDp: Boolean) : SeatLayoutActions

    /**
     * Every field has a default, so SetBttTrackingDetailsAction() is valid and yields false flags
     * and null ids.
     */
    data class SetBttTrackingDetailsAction(
        val isBTTFlow: Boolean = false,
        val isHeaderClicked: Boolean = false,
        val boardingDate: String? = null,
        val serviceId: String? = null,
        val operatorId: String? = null,
        val sourceCityId: String? = null,
        val routeId: String? = null,
        val isFromDeepLink: Boolean = false,
        val isSCTracking: Boolean = false
    ) : SeatLayoutActions

    data class SeatLayoutScTrackingAction(val isSCTracking: Boolean) : SeatLayoutActions

    data class SetSkipCustInfoForBtt(val skipCustInfo: Boolean) : SeatLayoutActions

    data class UpdateSelectedConnectedServiceIndexAction(val selectedConnectedServiceIndex: Int) :
        SeatLayoutActions

    data class NoSeatLayoutSeatPrefSelectionAction(
        val selectedItem: SeatPrefData,
        val index: Int
    ) : SeatLayoutActions

    data class UpdateBottomFareList(val bottomFareListItem: BottomFareListItem) : SeatLayoutActions

    object CompleteScrollAction : SeatLayoutActions

    data class SeatLayoutBttFlowAction(val isBTTFlow: Boolean) : SeatLayoutActions

    /**
     * The route ids are all nullable and bpSelected defaults to false, so callers may start
     * tracking before a boarding point is chosen.
     */
    data class StartSeatTrackingAction(
        val boardingDate: String?,
        val serviceId: String?,
        val operatorId: String?,
        val sourceCityId: String?,
        val destinationcityId: String?,
        val routeId: String?,
        val bpSelected: Boolean = false
    ) : SeatLayoutActions

    data class SeatTrackingLoadedAction(
        val response: ShortRouteLiveTrackingResponse,
    ) : SeatLayoutActions

    /**
     * The action carries the Exception itself, so the handler can inspect the failure type.
     */
    data class ErrorLoadingSeatTrackingAction(val exception: Exception) : SeatLayoutActions

    object StopSeatTrackingAction : SeatLayoutActions

    /**
     * Either point may be null, which lets one action set or clear the boarding and dropping
     * selections independently.
     */
    data class UpdateBpDpSelectionAction(val bpItem: BoardingPointData?, val dpItems: BoardingPointData?) :
        SeatLayoutActions

    object SnackBarHideAction : SeatLayoutActions

    /**
     * randomize is part of the data class equality and defaults to the creation time in
     * milliseconds, so two actions with the same message built at different milliseconds are not
     * equal.
     */
    data class ShowSnackBarAction(
        val message: String,
        val icon: String? = null,
        val nudgeType: SnackBarType = SnackBarType.NEUTRAL,
        val randomize: Long = System.currentTimeMillis(),
        val id: Int? = null,
    ) : SeatLayoutActions, EventAction

    /**
     * stringArgs defaults to a fresh empty ArrayList per instance. As with ShowSnackBarAction,
     * randomize makes otherwise identical actions unequal across milliseconds, and this type can
     * also be handled as a SeatLayoutNavigateAction.
     */
    data class ShowSnackBarIdAction(
        val resourceId: Int,
        val stringArgs: List<Any> = ArrayList(),
        val duration: Int = 0,
        val icon: String? = null,
        val nudgeType: SnackBarType = SnackBarType.NEUTRAL,
        val leadingIcon: RContent? = null,
        val randomize: Long = System.currentTimeMillis(),
        val id: Int? = null,
    ) : SeatLayoutActions, EventAction, SeatLayoutNavigateAction

    // The return date picked on the round-trip nudge calendar; the navigation collector opens the return search for it.
    data class SearchReturnBusesAfterDateSelectionAction(val context: Context, val selectedDate: Date) : SeatLayoutNavigateAction
}
