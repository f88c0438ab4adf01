/*
 * Declares every action the vehicle detail screen can dispatch, as members nested in one interface
 * that extends Action. Payload-free actions are singleton objects, while actions with data are
 * data classes, so two instances with equal payloads compare equal. Besides this interface, some
 * members also implement AnalyticsAction, ErrorAction or NavigateAction. Each Update action that
 * carries a new response type also carries a matching legacy model alongside it.
 */
package com.lorralin.vehicledetail.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.vehicledetail.entities.general.VehicleDetailInput
import com.lorralin.vehicledetail.entities.reqres.RatingReviewMetaDetailResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyRequest
import com.lorralin.vehicledetail.entities.reqres.UserImagesResponse
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import `in`.redbus.android.data.objects.MMRUserResponse
import `in`.redbus.android.data.objects.seat.BusDetails

/**
 * Extending Action makes every nested member usable wherever a plain Action is expected, so new
 * variants must also implement this interface.
 */
interface VehicleDetailScreenAction : Action {

    /**
     * A stateless object, so every dispatch shares one instance; it also implements
     * AnalyticsAction, as its collapsed counterpart below does.
     */
    object VehicleDetailExpandedAction : VehicleDetailScreenAction, AnalyticsAction

    object VehicleDetailCollapsedAction: VehicleDetailScreenAction, AnalyticsAction

    object RequestTryAndApplyOfferAction : VehicleDetailScreenAction

    data class TryAndApplyOfferAction(
        val tryAndApplyRequest: TryAndApplyRequest
    ) : VehicleDetailScreenAction

    /**
     * Implements NavigateAction as well as this interface, so it can be matched as either type.
     */
    object NavigateToLoginAction : NavigateAction, VehicleDetailScreenAction

    /**
     * The exception property overrides the one ErrorAction declares, and the two Error actions
     * below follow the same pattern.
     */
    data class ReportErrorAction(override val exception: Exception) : ErrorAction,
        VehicleDetailScreenAction

    data class UpdateTryAndApplyOfferResponseAction(
        val tryAndApplyOfferResponse: TryAndApplyOfferResponse
    ) : VehicleDetailScreenAction

    /**
     * The deal state is nullable, so this action can carry null as well as a value.
     */
    data class UpdateDealStateAction(val dealState: VehicleDetailScreenState.DealState?) :
        VehicleDetailScreenAction

    data class ErrorGettingUserImagesAction(override val exception: Exception) : ErrorAction,
        VehicleDetailScreenAction

    data class ErrorGettingRatingReviewMetaDetailAction(override val exception: Exception) :
        ErrorAction, VehicleDetailScreenAction

    data class UpdateItemStateAction(val itemState: VehicleDetailScreenState.VehicleDetailItemState) :
        VehicleDetailScreenAction

    /**
     * Both responses are non-null, so they must be supplied together in one action.
     */
    data class UpdateUserImagesResponseAction(val userImagesResponse: UserImagesResponse,val legacyMMRUserResponse: MMRUserResponse) :
        VehicleDetailScreenAction

    data class UpdateRatingReviewMetaDetailResponseAction(val ratingReviewMetaDetailResponse: RatingReviewMetaDetailResponse,
                                                          val legacyResponseMetaDetail: ResponseMetaDetail) :
        VehicleDetailScreenAction

    /**
     * Carries only the integer route id; this action and the matching rating-review action share
     * that shape.
     */
    data class GetUserImagesAction(val routeId: Int): VehicleDetailScreenAction

    data class GetRatingReviewMetaDetailAction(val routeId: Int): VehicleDetailScreenAction

    data class UpdateVehicleDetailInputAction(val vehicleDetailInput: VehicleDetailInput) :
        VehicleDetailScreenAction

    /**
     * Pairs the new response model with the legacy BusDetails, and neither may be null.
     */
    data class UpdateVehicleDetailResponseAction(
        val vehicleDetailResponse: VehicleDetailResponse,
        val legacyVehicleDetail: BusDetails
    ) : VehicleDetailScreenAction

    object GetVehicleDetailAction : VehicleDetailScreenAction

    object LoadVehicleDetailFromAssetAction : VehicleDetailScreenAction

    /**
     * The name is required but the label may be null; this action also implements AnalyticsAction.
     */
    data class SendNitroEventsAction(val name: String, val label: String?) :
        VehicleDetailScreenAction, AnalyticsAction

}
