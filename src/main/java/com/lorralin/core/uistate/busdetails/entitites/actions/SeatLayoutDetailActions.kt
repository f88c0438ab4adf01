/*
 * Defines the closed set of actions, each also a flywheel Action, that carry loaded data and user
 * events for the bus details seat layout screen. Signals with no payload are singleton objects.
 * The other actions wrap response entities, list items, indices or flags as constructor
 * properties. Because the interface is sealed, a `when` over these actions can be exhaustive, so
 * adding a case means every exhaustive `when` must handle it.
 */
package com.lorralin.core.uistate.busdetails.entitites.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.busbooking.ratingandreview.ResponseReviewDetail
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.entitites.states.VehicleTrackingData
import kotlinx.collections.immutable.ImmutableList

sealed interface SeatLayoutDetailActions : Action {
    /**
     * A singleton object: every dispatch is the same instance and carries no data.
     */
    object RemoveDetailResponseItemFromList : SeatLayoutDetailActions
    /**
     * A plain class, not a data class, so two instances compare equal only if they are the same
     * object, even when their lists match. The same holds for the other plain classes here.
     */
    class UpdateSeatDataPerSeatId(val data: List<Map<String, SeatData>>) : SeatLayoutDetailActions
    class UpdateVehicleDetailResponse(val detailData: VehicleDetailV2Response) : SeatLayoutDetailActions
    /**
     * The policy is nullable, so this action can be built and dispatched with null.
     */
    class UpdateCancellationPoliciesResponse(val cancellationPolicy: CancelPolicyV2?) : SeatLayoutDetailActions
    class AddBoardingPointData(val bpList: List<BoardingPointData>) : SeatLayoutDetailActions
    class AddDroppingPointData(val dpList: List<BoardingPointData>) : SeatLayoutDetailActions
    class AddAmenitiesData(val amenitiesList: List<Amenities>) : SeatLayoutDetailActions
    /**
     * The rest stop response is nullable, so null is an accepted payload here too.
     */
    class UpdateRestStopData(val restStop: RestStopDetailsResponse?) : SeatLayoutDetailActions
    class UpdateCustomerReviewsResponse(val data: ResponseReviewDetail) : SeatLayoutDetailActions
    class UpdateCustomerReviewsCount(val reviewCount: Int) : SeatLayoutDetailActions
    data class AddLayOverSectionAction(val seatLayoutDataV2: SeatLayoutDataV2) :
        SeatLayoutDetailActions
    object AddLoadingItemInTheDetailPage: SeatLayoutDetailActions
    object AddLoadingViewForReviews: SeatLayoutDetailActions
    object AddPaginationLoadingState: SeatLayoutDetailActions
    class UpdateCustomerFeedbackMetaResponse(val customerFeedbackResponse: CustomerFeedbackMetaDetail) : SeatLayoutDetailActions
    class AddSeatLayoutDataItems(val data: SeatLayoutDataV2) : SeatLayoutDetailActions
    /**
     * Every field has a default, so AddErrorLayoutToScreen() with no arguments gives null message,
     * id and icon, an RColor.ALERT background and showBtn set to true.
     */
    data class AddErrorLayoutToScreen(
        val message: String? = null,
        val messageId: Int? = null,
        val leadingIcon: Int? = null,
        val backgroundColor: RColor = RColor.ALERT,
        val showBtn: Boolean = true
    ):SeatLayoutDetailActions
    /**
     * Only legIndex, sourceDestination and the nullable tracking response must be supplied. The
     * three flags default to false.
     */
    data class AddWhereIsMyBusDetailItem(
        val legIndex: Int,
        val shortRouteLiveTrackingResponse: ShortRouteLiveTrackingResponse?,
        val isSCTracking: Boolean = false,
        val isBTTFlow: Boolean = false,
        val sourceDestination: String,
        val isGps: Boolean = false
    ):SeatLayoutDetailActions
    data class RemoveItemFromTheList(
        val uiDetailItem:SeatLayoutUiItem
    ):SeatLayoutDetailActions

    data class SetVehicleTrackingDataAction(val vehicleTrackingData: VehicleTrackingData) : SeatLayoutDetailActions
    data class SeatHeaderClickedAction(val isHeaderClicked: Boolean) : SeatLayoutDetailActions
    object CancelSeatTrackingJob: SeatLayoutDetailActions
    data class UpdateSortByValue(val value: Int) : SeatLayoutDetailActions
    data class UpdateReviewFilterValue(val value: Int) : SeatLayoutDetailActions
    /**
     * The pair of the FilterData item and its Boolean state goes into the generated equality, so
     * the same item with a different state is a different action.
     */
    data class ReviewsFilterClickAction(val data: FilterData, val state: Boolean) :
        SeatLayoutDetailActions

    data class ReviewsSortByClickAction(val data: FilterData, val state: Boolean) :
        SeatLayoutDetailActions

    object ReviewsLoadMore : SeatLayoutDetailActions
    data class UpdateLegCountAction(val legCount: Int) : SeatLayoutDetailActions
    data class UpdateSeatDetailsInfoAction(val legIndex: Int) : SeatLayoutDetailActions
    data class UpdateSelectedConnectedServiceIndexAction(val selectedConnectedServiceIndex: Int) :
        SeatLayoutDetailActions
    /**
     * Holds a function rather than a Boolean, so the state is read only when the lambda is called,
     * not when the action is built. Data-class equality compares this lambda with its own equals.
     */
    data class BusDetailsBottomSheetStateAction(val currentState: () -> Boolean) :
        SeatLayoutDetailActions

    data class BottomSheetCurrentStateAction(val stateChanged: Boolean) : SeatLayoutDetailActions
    data class NavigateUserToSRPOnError(val message: String? = null) : SeatLayoutDetailActions

    /**
     * Takes an ImmutableList, so the list cannot be changed through this reference after dispatch.
     */
    data class UpdateReviewsFilterList(val list: ImmutableList<FilterData>) : SeatLayoutDetailActions
    data class DisableDividerAction(val isDividerDisable: Boolean) : SeatLayoutDetailActions
    data class UpdateReviewsSortByList(val list: ImmutableList<FilterData>) : SeatLayoutDetailActions
    data class WomenReviewsFilterClickAction(val key: Int) : SeatLayoutDetailActions
    object ReviewsFilterMoreAction : SeatLayoutDetailActions
    data class ShowOperatorNameAction(val showOperatorName: Boolean) : SeatLayoutDetailActions
    /**
     * Both parameters are required and have no defaults, unlike the matching fields in
     * AddWhereIsMyBusDetailItem.
     */
    data class ShortenedApiAction(val sourceDest: String, val isGps: Boolean) : SeatLayoutDetailActions
}
