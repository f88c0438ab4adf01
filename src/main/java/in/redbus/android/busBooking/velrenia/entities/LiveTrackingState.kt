/*
 * Holds the whole live-tracking screen state as one immutable ViewState value, with nested types
 * for the vehicle position, map markers, status enums and ticket details. Every constructor
 * parameter has a default, so a new state starts with loading set to true and no data, and each
 * later state is a copy with changed fields.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesResponse
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.uiaction.UpdateActivityStateAction
import `in`.redbus.android.kotlinExtensionFunctions.default

data class LiveTrackingState(
    val loading: Boolean = true,
    val vehicle: Vehicle? = null,
    val userLatLng: Pair<Double, Double>? = null,
    val markerStates: List<MarkerState>? = null,
    val detailedRoutePositions: List<LatLng>? = null,
    val simplifiedRoutePositions: List<LatLng>? = null,
    val ticket: Ticket? = null,
    val response: VehicleLocationUpdatesResponse? = null,
    val message: Pair<Int, String>? = null,
    val activityState: UpdateActivityStateAction.ActivityState = UpdateActivityStateAction.ActivityState.UNKNOWN,
    val socketConnectionStatus: SocketConnectionStatus = SocketConnectionStatus.NOT_CONNECTED,
    val lastUpdatedOn: String? = null,
    val isBottomSheetDragEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = true,
    val isInPictureInPictureMode: Boolean = false,
    val isNetworkConnected: Boolean? = null,
    val isDetailedVehicleMarkerAnimationEnabled: Boolean = true,
    val isVehicleTrackingFeedbackNotificationScheduled: Boolean = false,
    val isVehicleMarkerVisibleInCurrentViewBounds: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(true),
    val error: Exception? = null
) : ViewState {

    data class Vehicle(
        val latitude: Double,
        val longitude: Double,
        val rotationAngle: Float
    )

    /**
     * Implements ViewState itself, so a single marker can be handled as a state value on its own.
     */
    data class MarkerState(
        val id: String,
        val time: String,
        val status: PositionStatus,
        val name: String,
        val address: String?,
        val title: String,
        val latLng: LatLng,
        val timeStatus: Triple<String, Int, Int>?,
        @DrawableRes val drawableId: Int,
        val markerText: String?
    ) : ViewState

    /**
     * The ordinal order follows the declaration, so ordinal comparisons run CROSSED, NEXT,
     * UPCOMING.
     */
    enum class PositionStatus {
        CROSSED, NEXT, UPCOMING
    }

    enum class PositionType {
        BP, DP, PERSONALISED_BP, PERSONALISED_DP
    }

    enum class SocketConnectionStatus {
        NOT_CONNECTED, OPEN, CLOSING, CLOSED, FAILED
    }

    /**
     * Most fields are non-null Strings, but the two rb IDs are Ints, and the YB operator ID, the
     * BP and DP phone lists and the user's mobile number can be null.
     */
    data class Ticket(
        val ticketId: String,
        val source: String,
        val sourceId: String,
        val destination: String,
        val destinationId: String,
        val travelsName: String,
        val vehicleType: String,
        val mobileNumber: String,
        val serviceId: String,
        val operatorId: String,
        val ybOperatorId: String?,
        val rbBpId: Int,
        val rbDpId: Int,
        val routeId: String,
        val dateOfJourney: String,
        val operatorPhoneNumber: String,
        val bpPhoneNumbers: List<String>?,
        val dpPhoneNumbers: List<String>?,
        val userMobilePhoneNumber: String?
    )
}
