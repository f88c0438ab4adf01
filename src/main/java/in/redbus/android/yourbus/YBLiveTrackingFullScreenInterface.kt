package `in`.redbus.android.yourbus

import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class YBLiveTrackingFullScreenInterface {

    /**
     * Presenter declares no methods, so this View contract is the only behaviour defined here.
     */
    interface View {

        fun updateConnectionState(connectionState: String, count: Int)

        /**
         * Only latestLocation and the non-null fields are guaranteed; busNumber, busOperator,
         * busId, latlng and speed may be null.
         */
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
    }

    interface Presenter
}
