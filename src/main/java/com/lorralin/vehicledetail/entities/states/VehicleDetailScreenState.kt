/*
 * Holds one immutable snapshot of the vehicle detail screen, implementing the flywheel State type.
 * The top-level fields carry the overall loading flag, the input, and the main and legacy detail
 * responses. Nested states track ratings, user images and a deal offer separately, each with its
 * own loading flag and exception. A map of item states, keyed by Any, pairs each section with a
 * numeric type.
 */
package com.lorralin.vehicledetail.entities.states

import android.graphics.drawable.Drawable
import android.text.Spanned
import com.alrovex.flywheel.State
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.vehicledetail.entities.general.VehicleDetailInput
import com.lorralin.vehicledetail.entities.reqres.RatingReviewMetaDetailResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.reqres.UserImagesResponse
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import `in`.redbus.android.data.objects.MMRUserResponse
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails

/**
 * With all defaults this describes a screen where nothing has loaded yet. The top-level flag and
 * both rating and image sub-states start as loading, and items starts empty. dealState defaults to
 * null, unlike the two other sub-states.
 */
data class VehicleDetailScreenState(
    val loading: Boolean = true,
    val vehicleDetailInput: VehicleDetailInput? = null,
    val vehicleDetailResponse: VehicleDetailResponse? = null,
    val legacyVehicleDetail: BusDetails? = null,
    val ratingReviewState: RatingReviewState = RatingReviewState(),
    val userImagesState: UserImagesState = UserImagesState(),
    val items: Map<Any, VehicleDetailItemState> = mutableMapOf(),
    val dealState: DealState? = null,
): State {

    /**
     * Each variant defaults its id to the same number as its type, for example 0 for safety and 5
     * for ratings. The exception is CancellationPolicyItemState, whose id has no default and must
     * be passed in.
     */
    interface VehicleDetailItemState: ItemState {
        /**
         * All three payloads are non-null, so this item can only be built once the new response,
         * the bus data and the legacy details all exist.
         */
        data class WhyBookItemState(override val id: Any = 1,
                                    override val type: Int = 1,
                                    val vehicleDetailResponse: VehicleDetailResponse,
                                    val busData: BusData,
                                    val legacyVehicleDetail: BusDetails) : VehicleDetailItemState
        data class SafetyItemState(override val id: Any = 0,
                                   override val type: Int = 0,
                                   val vehicleDetailResponse: VehicleDetailResponse): VehicleDetailItemState
        /**
         * This and the next three variants carry only id and type, with no payload.
         */
        data class BoardingDroppingItemState(override val id: Any = 2,
                                             override val type: Int = 2): VehicleDetailItemState
        data class RestStopItemState(override val id: Any = 3,
                                     override val type: Int = 3): VehicleDetailItemState
        data class AmenitiesItemState(override val id: Any = 4,
                                      override val type: Int = 4): VehicleDetailItemState
        data class RatingReviewItemState(override val id: Any = 5,
                                         override val type: Int = 5): VehicleDetailItemState
        /**
         * Type defaults to 6, but the caller must choose the id.
         */
        data class CancellationPolicyItemState(override val id: Any,
                                               override val type: Int = 6): VehicleDetailItemState
    }

    /**
     * Keeps both the new and the legacy meta response next to any failure.
     */
    data class RatingReviewState(
        val loading: Boolean = true,
        val ratingReviewMetaDetailResponse: RatingReviewMetaDetailResponse? = null,
        val legacyResponseMetaDetail: ResponseMetaDetail? = null,
        val exception: Exception? = null
        )

    data class UserImagesState(
        val loading: Boolean = true,
        val userImagesResponse: UserImagesResponse? = null,
        val legacyMMRUserResponse: MMRUserResponse? = null,
        val exception: Exception? = null
    )

    /**
     * Each offer sub-state stays null until it is built.
     */
    data class DealState(
        val loading: Boolean = true,
        val response: TryAndApplyOfferResponse? = null,
        val exception: Exception? = null,
        val unlockNitroDealState: UnlockNitroDealState? = null,
        val nitroDealOfferState: NitroDealOfferState? = null,
        val showCampaignOfferDetails: Boolean = false
    ) {
        /**
         * Holds Android Drawable and Spanned objects that can be shown as they are.
         */
        data class UnlockNitroDealState(
            val drawable: Drawable,
            val text: Spanned,
        )

        data class NitroDealOfferState(
            val drawable: Drawable,
            val title: Spanned,
            val offerCode: String
        )
    }
}
