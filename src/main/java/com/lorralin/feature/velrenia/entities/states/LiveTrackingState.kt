/*
 * Holds the live vehicle tracking screen state as one immutable value that implements ViewState,
 * with nested types for the vehicle position, route markers and ticket. Every field has a default,
 * so calling the constructor with no arguments gives a loading state with no vehicle, route,
 * ticket or error, an UNKNOWN activity state and a NOT_CONNECTED socket.
 */
package com.lorralin.feature.velrenia.entities.states

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesResponse
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.utils.default_
import com.lorralin.core.utils.flywheelUtils.ViewState

/**
 * isVehicleMarkerVisibleInCurrentViewBounds is the only mutable field; because the generated
 * copy() copies references, every state copied from this one shares that same LiveData instance.
 * isNetworkConnected defaults to null rather than false, so it stays distinct from both true and
 * false until a value is set.
 */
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
    val isVehicleMarkerVisibleInCurrentViewBounds: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(true),
    val error: Exception? = null
) : ViewState {

    /**
     * Stores the position as raw latitude and longitude doubles rather than a LatLng, alongside a
     * Float rotationAngle.
     */
    data class Vehicle(
        val latitude: Double,
        val longitude: Double,
        val rotationAngle: Float
    )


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

    /**
     * Ordinals run CROSSED=0, NEXT=1, UPCOMING=2, so sorting or comparing by this enum follows
     * that order.
     */
    enum class PositionStatus {
        CROSSED,
        NEXT,
        UPCOMING
    }

    enum class PositionType {
        BP,
        DP,
        PERSONALISED_BP,
        PERSONALISED_DP
    }

    /**
     * A new state starts at NOT_CONNECTED; another value appears only when a state is built with
     * it.
     */
    enum class SocketConnectionStatus {
        NOT_CONNECTED,
        OPEN,
        CLOSING,
        CLOSED,
        FAILED
    }
}
