/*
 * Holds the immutable state of a vehicle tracking screen as one Flywheel State data class with
 * nested value types. Each part of the screen has its own nested object: tracking link, map,
 * details, bottom sheets, feedback, status and socket connection. One part can therefore be
 * replaced with copy() while the others keep their values. Every constructor field has a default,
 * so VehicleTrackingScreenState() is a complete starting state: no link or error, NONE status,
 * internet assumed connected, and socket NOT_CONNECTED.
 */
package com.lorralin.feature.vehicletracking.entities.states

import com.alrovex.flywheel.State
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.EmojiFeedbackType
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState
import kotlinx.collections.immutable.persistentListOf

/**
 * The default status pairs StatusCode.NONE with a null message id, so the initial state carries no
 * status message resource.
 */
data class VehicleTrackingScreenState(
    val vehicleTrackingLinkState: VehicleTrackingLinkState? = null,
    val error: Exception? = null,
    val mapState: VehicleTrackingMapState = VehicleTrackingMapState(),
    val detailState: VehicleTrackingDetailState = VehicleTrackingDetailState(),
    val updatedResponse: VehicleLocationUpdateResponseV2? = null,
    val bottomSheetState: BottomSheetStateProperties = BottomSheetStateProperties(),
    val feedbackState: VehicleTrackingFeedbackScreenState = VehicleTrackingFeedbackScreenState(),
    val shareUrl: String? = null,
    val ticketValue: TicketIntentData? = null,
    val isPictureInPictureModeEnabled: Boolean = false,
    val status: CurrentStatusWithMessage = CurrentStatusWithMessage(
        statusCode = VehicleLocationUpdateResponseV2.StatusCode.NONE, null),
    val boardingStatus: VehicleLocationUpdateResponseV2.User.BoardingStatus? = null,
    val isConnectedToInternet: Boolean = true,
    val seasonType: String? = null,
    val socketConnectionStatus: SocketConnectionStatus = SocketConnectionStatus.NOT_CONNECTED,
    val redirectionUrl: String? = null
) : State {
    /**
     * loading has no default, so every instance must state whether the link is being fetched,
     * while link and error stay null unless given.
     */
    data class VehicleTrackingLinkState(
        val loading: Boolean, val link: String? = null, val error: Exception? = null
    ) : State

    /**
     * Each is* flag controls one bottom sheet, and all start hidden. emoji starts at OKAY and
     * filteredTagList starts empty, even though both types also allow null.
     */
    data class BottomSheetStateProperties(
        val isCallOptionBottomSheetVisible: Boolean = false,
        val isCompletedFeedbackBottomSheetVisible: Boolean = false,
        val isThankYouBottomSheetVisible: Boolean = false,
        val isMapIndexBottomSheetVisible: Boolean = false,
        val isEmojiFeedbackBottomSheetVisible: Boolean = false,
        val isShareFeedbackBottomSheetVisible: Boolean = false,
        val contactList: List<String> = persistentListOf(),
        val filteredTagList: List<VehicleTrackingFeedbackItemState>? = emptyList(),
        val question: String? = null,
        val emoji: EmojiFeedbackType? = EmojiFeedbackType.OKAY,
        val callSheetTitle: String? = null,
    )

    /**
     * A single map position given as latitude and longitude, plus a Float rotation angle.
     */
    data class Vehicle(
        val latitude: Double, val longitude: Double, val rotationAngle: Float
    )

    /**
     * dateOfArrival, busType, seatNos and userMobileNumber are nullable but have no default, so
     * callers must pass them even when null. arrivalTime and departureTime default to empty
     * strings, not null.
     */
    data class TicketIntentData(
        val ticketId: String,
        val source: String,
        val destination: String,
        val serviceId: String,
        val operatorId: String,
        val rbBpId: Int,
        val rbDpId: Int,
        val routeId: String,
        val dateOfJourney: String,
        val dateOfArrival: String?,
        val busType: String?,
        val seatNos: String?,
        val arrivalTime: String = "",
        val departureTime: String = "",
        val userMobileNumber: String?,
        val isFromDeepLink: Boolean = false,
        val uuid: String? = null,
        val email: String? = null
    )

    /**
     * color defaults to RColor.ALERT, so a status built from only a code and a message id carries
     * the alert color unless another is passed.
     */
    data class CurrentStatusWithMessage(
        val statusCode: VehicleLocationUpdateResponseV2.StatusCode,
        val statusMessageId: Int?,
        val icon: Int? = null,
        val statusMessage: String? = null,
        val color: RColor = RColor.ALERT,
        val actionText: Int? = null
    )

    /**
     * Subclasses pass a fixed itemId and a numeric type to the ViewState base.
     * IntermediateItemState uses type 0 and by default shows loading with no error image or top
     * marker.
     */
    sealed class ItemState(val itemId: String, val type: Int) : ViewState {
        // The item id is taken from the class name of a marker lambda declared here.
        data class IntermediateItemState(
            val message: String? = null,
            val showLoading: Boolean = true,
            val showErrorImage: Boolean = false,
            val showTopMarker: Boolean = false
        ) : ItemState({}.CLASS_NAME, 0)
    }

    /**
     * Connection states of the tracking socket, and the screen state starts at NOT_CONNECTED.
     */
    enum class SocketConnectionStatus {
        NOT_CONNECTED, OPEN, CLOSING, CLOSED, FAILED
    }
}
