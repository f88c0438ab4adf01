/*
 * Holds the seat layout screen's state as one immutable value and derives display figures from it.
 * The fields carry the loaded layout, vehicle, fare and feedback responses, the user's selections
 * and UI flags. The getters read them on each access. cheapestSeatIds builds on minimumLegPrices,
 * and totalSavedAmount chooses between minimumDiscountAmount and fareBreakupList depending on
 * isConnectedService and whether any seats are selected. None of the getters caches a result, so
 * each reflects the current copy of the state.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.core.uistate.busdetails.entitites.general.BusDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.uistate.busdetails.entitites.states.UserReviewData
import com.lorralin.core.uistate.busdetails.entitites.states.VehicleTrackingData
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineSeatLayoutData
import com.lorralin.feature.seatlayout.entities.general.ErrorStateModel
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so SeatLayoutScreenState() is the state before any data arrives, and
 * changes are made with copy(). Note that maxAllowedSelection starts at 0 while
 * minAllowedSelection starts at 1, so the selection limits only become meaningful once set from
 * loaded data.
 */
data class SeatLayoutScreenState(
    val seatSelectInput: SeatSelectInput? = null,
    val seatLayoutDetailUiItems: ImmutableList<ImmutableList<SeatLayoutDetailsUiItems>> = persistentListOf(),
    val seatLayoutUiItems: ImmutableList<ImmutableList<SeatLayoutUiItems>> = persistentListOf(),
    val seatDataResponse: SeatLayoutDataV2? = null,
    val vehicleDetailResponse: VehicleDetailV2Response? = null,
    val fareList: List<List<PricePloyDataModel>>? = null,
    val restStopData: List<RestStopDetailsResponse?> = emptyList(),
    val bpList: List<BoardingPointData>? = null,
    val dpList: List<BoardingPointData>? = null,
    val customerFeedbackMetaDetail: CustomerFeedbackMetaDetail? = null,
    val womenFeedbackMetaDetail: CustomerFeedbackMetaDetail? = null,
    val cancelPolicyV2: CancelPolicyV2? = null,
    val amenitiesList: ImmutableList<Amenities> = persistentListOf(),
    val deckData: ImmutableList<SeatLayoutViewData> = persistentListOf(),
    val userReviewsData: UserReviewData = UserReviewData(),
    val tabList: ImmutableList<ImmutableList<TabLayoutItem>> = persistentListOf(),
    val minAllowedSelection: Int = 1,
    val maxAllowedSelection: Int = 0,
    val selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>> = persistentListOf(),
    val snackBarData: SnackBarData? = null,
    val isProceedLoading: Boolean = false,
    val requestDoneMap: ImmutableList<ImmutableMap<SeatLayoutUiItem, Boolean>> = persistentListOf(),
    val seatLayoutDataItems: SeatLayoutDataItems = SeatLayoutDataItems(),
    val headerState: SeatLayoutHeaderState? = null,
    val bottomSheetStates: BottomSheetStates = BottomSheetStates(),
    val selectedBp: BoardingPointData? = null,
    val selectedDp: BoardingPointData? = null,
    val vehicleDetailData: List<VehicleDetailData> = emptyList(),
    val noSeatLayoutData: NoSeatLayoutData? = null,
    val nudgeState: NudgeUiState? = null,
    val errorUiState: ErrorStateModel? = null,
    val fareBreakupList: List<Map<String, SeatFareResponse.SeatLevelFare>>? = null,
    val concessionType: ConcessionType = ConcessionType.NORMAL,
    val isBottomSheetExpandedOnce: Boolean = false,
    val isBottomSheetExpanded: Boolean = false,
    val isEventTriggered: Boolean = false,
    val seatDataMapWithIds: List<Map<String, SeatData>>? = null,
    val vehicleTrackingData: VehicleTrackingData = VehicleTrackingData(),
    val streakItemState: StreakItemState? = null,
    val streakDiscountedPrice: Float? = null,
    val busDetailsInputData: BusDetailsInputData = BusDetailsInputData(),
    val isPrimoCarouselSwiped: Boolean = false,
    val isRedDealFilterPresent: Boolean = false,
    val seatMetaInfo: List<SeatMetaInfo>? = null,
    val isPricePolySeatInfoDisplayed: Boolean = false,
    val seatInfoDescriptionData: ImmutableList<SeatInfoDescriptionData>? = null,
    val selectedCollapsableImageData: SelectedCollapsableSeatData = SelectedCollapsableSeatData(),
    val bpDpCoachMarkState: BPDPCoachMarkState? = null,
    val isFareBreakUpLoading: Boolean = false,
    val seatGeoWiseData: SeatViewInputData = SeatViewInputData(),
    val isBpDpSelectionScreen: Boolean = false,
    val limousineSeatLayoutData: LimousineSeatLayoutData? = null,
    val selectedConnectedServiceIndex: Int = 0,
    val isNewUserPromoLoginShown: Boolean = false,
    val bestPriceCouponDisplay: Boolean = false,
) : State {

    /**
     * IDs of the cheapest seat in each leg, i.e. the first seat whose base
     * fare equals that leg's minimum price.
     */
    val cheapestSeatIds: List<String>?
        get() {
            // Returns null when seatDataResponse or its services are null, that is, before the
            // layout response has loaded.
            val minimumLegPrices = minimumLegPrices ?: return null
            // Each service is matched to minimumLegPrices by its index. For example, net fares
            // [500, 450] and [300] give [450, 300], and the first seat whose baseFare equals each
            // value is taken. Because filterNotNull drops legs where no seat matches, the result
            // can be shorter than the service list, and its positions then no longer line up with
            // leg indices.
            return seatDataResponse?.services
                ?.mapIndexed { i, service ->
                    service.seats
                        .firstOrNull { it.baseFare == minimumLegPrices[i] }
                        ?.id
                }
                ?.filterNotNull()
        }

    /**
     * Leg names for connected (multi-leg) services.  Returns `null` for
     * direct (non-connected) trips.
     */
    val legNames: List<String>?
        get() {
            // Uses the default response-based check, so names exist only when layoverData is
            // non-empty, whatever legCount says.
            if (!isConnectedService()) return null
            // Always yields exactly two entries, and only the first layover city is used even if
            // layoverData holds more.
            return arrayListOf<String>().apply {
                // With source A, first layover B and destination C, the list is "A -> B" then "B
                // -> C".
                this += "${seatSelectInput?.selectedBus?.sourceName} -> " +
                    seatDataResponse?.layoverData?.firstOrNull()?.cityName
                this += "${seatDataResponse?.layoverData?.firstOrNull()?.cityName} -> " +
                    seatSelectInput?.selectedBus?.destinationName
            }
        }

    /**
     * Sum over all services of the gap between the lowest original fare and
     * the lowest discounted fare.  A service without discounted fares adds
     * `0F`; returns `null` when no service data is present.
     */
    val minimumDiscountAmount: Float?
        get() = seatDataResponse?.services
            ?.map { item ->
                (item.discountedFareList?.min()?.toFloat())?.let { discountedPrice: Float ->
                    item.originalFareList.min().toFloat() - discountedPrice
                } ?: 0F
            }
            ?.sum()

    /**
     * Lowest net fare of each service.
     */
    val minimumLegPrices: List<Float>?
        get() = seatDataResponse?.services
            ?.map { item -> item.fareList.map { it.net }.min() }

    /**
     * Total savings amount for a seat selection journey.
     */
    val totalSavedAmount: Float
        get() = if (isConnectedService() && selectedSeatList.areAllMapsEmpty()) {
            // For a connected trip with no seats chosen yet, this shows an estimate built from
            // each leg's lowest fares. Because the lowest original and lowest discounted fares may
            // belong to different seats, this is not a per-seat saving. For example, originals
            // [600, 500] with discounted [450] give 50 for that leg. Every service's
            // originalFareList must be non-empty, since min() throws on an empty list.
            minimumDiscountAmount ?: 0F
        } else {
            // Otherwise adds discAmt across every seat map in fareBreakupList. For example, {A:
            // 20, B: 30} and {C: 10} give 60. The result is 0 while the breakup has not loaded.
            fareBreakupList
                ?.map { fare -> fare.values.map { it.discAmt }.sum() }
                ?.sum()
                ?: 0F
        }

    // Only the first service is inspected. If the response, services or p42 is missing, the left
    // side is null and the comparison is made against null.
    val isPrimo: Boolean
        get() = seatDataResponse?.services?.firstOrNull()?.p42?.rbProgram == Constants.RgbProgram.PRIMO.id

    // True once sizeOfLargestMap reports a non-zero size for any map in selectedSeatList.
    val isSeatsSelected
        get() = selectedSeatList.sizeOfLargestMap() > 0

    /**
     * Determines whether the currently loaded service is a connected
     * (multi-leg) service.
     *
     * @param responseBased When `true` the value is derived from the API
     *   response (`layoverData`).  When `false` the value is derived from
     *   the client-side `legCount` only.
     */
    fun isConnectedService(responseBased: Boolean = true): Boolean {
        // The two modes can disagree: the response may report layovers while legCount is absent,
        // or the reverse. Callers choose which source to trust.
        return if (responseBased) {
            // A null or empty layoverData, including before the response loads, counts as not
            // connected. In the other branch, a missing legCount is treated as a single leg.
            !seatDataResponse?.layoverData.isNullOrEmpty()
        } else {
            (seatSelectInput?.legCount ?: 1) > 1
        }
    }
}
