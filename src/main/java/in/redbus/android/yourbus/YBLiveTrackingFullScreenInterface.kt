/*
 * Groups the View and Presenter contracts for a full-screen live bus tracking screen as nested
 * interfaces, and the outer class holds no members. Presenter methods cover a socket lifecycle and
 * waypoint discovery. View methods receive connection state, bus positions, waypoints and polyline
 * requests.
 */
package `in`.redbus.android.yourbus

import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class YBLiveTrackingFullScreenInterface {

    interface View {

        fun updateConnectionState(connectionState: String, count: Int)

        fun updateBusLocation(
            latestLocation: YBLocMod,
            busNumber: String?,
            busOperator: String?,
            busId: String?,
            latLngCurrent: String,
            latlng: Double?,
            heading: Int,
            speed: String?,
            tripStatus: String,
            stopPoints: List<Di>,
            count: Int,
            time: String
        )

        fun updateWayPoints(intermediatePoints: List<YBLocMod>, latlangEnd: LatLng)

        fun updatePolyLineLatLong()

        fun shouldDrawPolyline(): Boolean

        fun drawPolyLineFromLocToBPonListRecieced(
            stopPoints: List<LatLng>,
            removeExtraPoints: Boolean
        )

        /**
         * From here on, each View method has an empty default body, so implementers override only
         * the callbacks they need.
         */
        fun updateCheckPoints() {}

        fun updateOnRouteStatus(`object`: Any) {}

        fun centerMapToIncludeAllMarkers() {}

        fun showProcessing(message: String) {}

        fun hideProcessing() {}

        fun showAlert(errorCode: Int, message: String) {}

        fun setTitle(title: String?) {}

        fun updateBusInfo(genericInfo: Any?) {}
    }

    interface Presenter {
        fun connectToSocket()

        fun registerForLiveTracking()

        fun disconnectSocket()

        fun sendExtraMessageToServer()

        /**
         * Takes a source point, a target given as separate latitude and longitude doubles, and an
         * intermediate point; the two flags are passed through for the implementation to act on.
         */
        fun discoverWayPointsToTarget(
            source: LatLng,
            lat: Double,
            long: Double,
            intermediate: LatLng,
            orientation: String,
            shouldConnectToTarget: Boolean,
            triggeredFromLocUpdate: Boolean
        )
    }
}
