/*
 * Holds everything the vehicle tracking screen shows as one immutable value, with nested types for
 * list rows, map markers, the booked trip and the vehicle position. Because it is a data class, a
 * changed state is made with copy. A fresh instance starts in loading with no vehicle, route,
 * items or ticket. Traffic starts on, the socket starts as NOT_CONNECTED and network status starts
 * unknown. List rows are ItemState subclasses, each tagged with a fixed integer type. Markers
 * carry their own LatLng and drawable, so the map can be drawn from markerStates alone.
 */
package `in`.redbus.android.vehicletracking.entities

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import `in`.redbus.android.base.ViewState
import com.lorralin.core.uiaction.UpdateActivityStateAction
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.vehicletracking.entities.poko.VehicleLocationUpdatesResponse

/**
 * isNetworkConnected uses null for not yet known, which is distinct from false. items is a
 * LinkedHashMap, so rows keep the order in which they were inserted. The MutableLiveData field is
 * the same object after copy, so every copied state shares it, and data class equality compares it
 * by reference.
 */
data class VehicleTrackingScreenState(
        val loading: Boolean = true,
        val vehicle: Vehicle? = null,
        val userLatLng: Pair<Double, Double>? = null,
        val items: LinkedHashMap<String, ItemState>? = null,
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
        val isVehicleMarkerVisibleInCurrentViewBounds: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(
                true
        ),
        val error: Exception? = null
) : ViewState {

    /**
     * type is a fixed code per subclass: 0 intermediate, 1 divider, 2 vehicle detail, 3 point, 4
     * personalised point, 5 in-between stops and 6 rate tracking. Point rows take itemId from
     * their id argument. The other rows derive itemId from their class reference through
     * CLASS_NAME, which ignores constructor arguments, so every instance of one such subclass has
     * the same itemId.
     */
    sealed class ItemState(val itemId: String, val type: Int) : ViewState {
        /**
         * Extends the plain point row with a title, an optional timeStatus triple, contact numbers
         * and a PositionType, and uses type 4 instead of 3.
         */
        data class PersonalisedPointInfoItemState(
                private val id: String,
                val time: String,
                val status: PositionStatus,
                val name: String,
                val address: String?,
                val line: Line,
                val latLng: Pair<Double, Double>,
                val pointDrawableId: Int,
                val title: String,
                val timeStatus: Triple<String, Int, Int>?,
                val phoneNumbers: List<String>?,
                val positionType: PositionType
        ) : ItemState(id,
                4)

        data class PointInfoItemState(
                private val id: String,
                val time: String,
                val status: PositionStatus,
                val name: String,
                val address: String?,
                val line: Line,
                val latLng: Pair<Double, Double>,
                val pointDrawableId: Int
        ) : ItemState(id, 3)

        data class VehicleDetailItemState(
                val vehicleNumber: String,
                val operatorName: String?,
                val vehicleType: String?,
                val phoneNumbers: List<String>?,
                val showTopMarker: Boolean
        ) : ItemState(VehicleDetailItemState::javaClass.CLASS_NAME, 2)

        data class InBetweenStopsItemState(
                val stopsInBetweenText: String,
                val line: Line
        ) : ItemState(InBetweenStopsItemState::javaClass.CLASS_NAME, 5)

        /**
         * By default this row shows a loading indicator with no message and no error image.
         */
        data class IntermediateItemState(
                val message: String? = null,
                val showLoading: Boolean = true,
                val showErrorImage: Boolean = false
        ) : ItemState(IntermediateItemState::javaClass.CLASS_NAME, 0)

        /**
         * Kotlin objects are singletons, so exactly one divider and one rate tracking row instance
         * exist.
         */
        object DividerItemState : ItemState(DividerItemState::javaClass.CLASS_NAME, 1)
        object RateTrackingItemState : ItemState(RateTrackingItemState::javaClass.CLASS_NAME, 6)

        enum class Line {
            TOP, BOTTOM, FULL, NONE
        }
    }

    /**
     * Every field here is a non-null String, including rbBpId and rbDpId. Ticket instead holds
     * those two as Int and allows a null ybOperatorId, so building one from the other needs
     * conversion.
     */
    data class InputData(
            val mobileNumber: String,
            val ticketId: String,
            val serviceId: String,
            val ybOperatorId: String,
            val serviceNumber: String,
            val rbBpId: String,
            val rbDpId: String,
            val routeId: String,
            val dateOfJourney: String,
            val source: String,
            val destination: String
    )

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
     * Unlike the list rows, which store latLng as a Pair of doubles, markers hold a map LatLng
     * directly.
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
            val drawableId: Int,
            val markerText: String?
    ) : ViewState

    /**
     * rotationAngle is stored as a Float, apart from the Double coordinates.
     */
    data class Vehicle(
            val latitude: Double,
            val longitude: Double,
            val rotationAngle: Float
    )

    enum class PositionStatus {
        CROSSED, NEXT, UPCOMING
    }

    enum class PositionType {
        BP, DP, PERSONALISED_BP, PERSONALISED_DP
    }

    enum class TrackingType {
        PERSONALISED_BP_DP, PERSONALISED_BP, PERSONALISED_DP, NON_PERSONALISED, BASIC
    }

    /**
     * FAILED is kept separate from CLOSED, so a socket that failed can be told apart from one that
     * closed.
     */
    enum class SocketConnectionStatus {
        NOT_CONNECTED,
        OPEN,
        CLOSING,
        CLOSED,
        FAILED
    }
}
