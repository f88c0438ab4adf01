/*
 * Models the items of a seat layout details screen as one closed set of types, so a `when` over an
 * item can cover every case with no else branch. Each subclass fixes its own `SeatLayoutUiItem` id
 * and divider flag in its superclass call. All but one wrap a `GenericUIState`. The header and the
 * why-book-with-us items also nest plain data classes that describe their content.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.common.BusDeatailPersuastionTag
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.GenericUIState

/**
 * `id` is fixed per subclass, so all instances of one subclass share it. `isDividerEnabled`
 * defaults to true, and only the header and the dummy object pass false.
 */
sealed class SeatLayoutDetailsUiItems(
    val id: SeatLayoutUiItem, val isDividerEnabled: Boolean = true
) {

    /**
     * Equality of this data class compares only `uiState`, because `id` and the divider flag live
     * in the superclass and are not part of the data class constructor.
     */
    data class SeatLayoutUiHeader(val uiState: GenericUIState) : SeatLayoutDetailsUiItems(
        id = SeatLayoutUiItem.SEAT_LAYOUT_HEADER, isDividerEnabled = false
    ) {
        /**
         * `operatorName`, `ratingValue` and `ratingCount` may be null, while `isNewOperator`
         * defaults to false so callers can leave it out.
         */
        data class BusDetailItems(
            val operatorName: String?,
            val duration: String,
            val date: String,
            val busType: String,
            val isPrimoBus: Boolean,
            val ratingValue: Float?,
            val ratingCount: String?,
            val isEv: Boolean,
            val isNewOperator: Boolean = false,
            val isConnectingService: Boolean
        )

        /**
         * `isRefundable` is a nullable Boolean, so it can be true, false or unset.
         */
        data class SeatLayoutHeaderData(
            val busImagesMeta: VehicleDetailV2Response.BusImagesMeta?,
            val busDetailItem: BusDetailItems,
            val isRefundable: Boolean?
        )
    }

    data class WhereIsMyBusUiState(val uiState: GenericUIState) : SeatLayoutDetailsUiItems(
        id = SeatLayoutUiItem.WHERE_IS_MY_BUS
    )

    data class WhyToBookWithUsUiState(val uiState: GenericUIState) : SeatLayoutDetailsUiItems(
        id = SeatLayoutUiItem.WHY_BOOK_WITH_US
    ){
        /**
         * `programmeList` is required and non-null, unlike the other lists;
         * `womenWhyBookWithUsData` and `refundGuaranteeData` default to null.
         */
        data class WhyBookWithUsData(
            val programmeList: List<VehicleDetailV2Response.BusDetailPrograms>,
            val features: List<VehicleDetailV2Response.BusFeatures>?,
            val programsImageUrl: String?,
            val persuasionList: List<BusDeatailPersuastionTag>?,
            val tvsName: String?,
            val ownerName: String?,
            val operatorId: Int?,
            val womenWhyBookWithUsData: CustomerFeedbackMetaDetail? = null,
            val operatorReview: String?,
            val refundGuaranteeData: VehicleDetailV2Response.Banner? = null
        )
    }

    /**
     * This and the following wrappers differ only in their `id` and keep the default divider.
     */
    data class DateChangePolicyUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.DATE_CHANGE_POLICY)

    data class CancellationPoliciesUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.CANCELLATION_POLICY)

    data class LayoverDetailsUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.LAYOVER_DETAILS)

    data class BusRouteUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.BUS_ROUTE_INFO)

    data class CustomerFeedbackMetaUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.CUSTOMER_FEEDBACK)

    data class BoardingPointsUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.BOARDING)

    data class DroppingPointUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.DROPPING)

    data class RestStopUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.REST_STOP)

    data class OtherPolicyUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.OTHER_POLICIES)

    data class AmenitiesUiState(val uiState: GenericUIState) :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.AMENITIES)


    /**
     * This single shared instance carries no `uiState` and turns the divider off.
     */
    object DummyViewForScrollHandling :
        SeatLayoutDetailsUiItems(id = SeatLayoutUiItem.DUMMY_KEY, isDividerEnabled = false)
}
