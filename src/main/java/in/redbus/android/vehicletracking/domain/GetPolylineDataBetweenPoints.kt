/*
 * Requests a driving route from an OSRM server through the source, the vehicle and an optional
 * last known vehicle position to the destination, and decodes the returned polyline into points
 * for the callback. execute compares its inputs with the values kept from the previous call and
 * fails early if none of them moved. Otherwise it stores the new values and builds the request
 * URL. It then fetches on the io scheduler, maps the response on the computation scheduler and
 * hands the Result back on the main scheduler, registering the subscription through addDisposable.
 */
package `in`.redbus.android.vehicletracking.domain

import com.google.maps.android.PolyUtil
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.kotlinExtensionFunctions.equalsDelta
import `in`.redbus.android.vehicletracking.data.LocationRepository
import `in`.redbus.android.vehicletracking.entities.OsrmDataContainer
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionStatus
import io.reactivex.Scheduler

class GetPolylineDataBetweenPoints(private val locationRepository: LocationRepository,
                                   private val osrmRoutingUrl: String,
                                   private val ioScheduler: Scheduler,
                                   private val computationScheduler: Scheduler,
                                   private val mainScheduler: Scheduler) : BaseProcessor<OsrmDataContainer>() {

    /**
     * Holds the previous call's values for the skip check; the lateinit pairs stay unset until the
     * first call, which is why the check tests isInitialized.
     */
    private lateinit var currentVehicleLatLng: Pair<Double, Double>
    private lateinit var currentSourceLatLng: Pair<Double, Double>
    private lateinit var currentDestinationLatLng: Pair<Double, Double>
    private var lastVehiclePosition: Triple<Double, Double, PositionStatus>? = null
    private val tag = "GetPolylineData"

    override fun execute(
        vararg params: Any?,
        callback: (Result<OsrmDataContainer>) -> Unit
    ) {
        // Expected params order: vehicle, source and destination as (lat, lng) pairs, an optional
        // Triple, then the tracking flag; a wrong type at any index but 3 throws
        // ClassCastException, while index 3 becomes null.
        val (vehicleLat, vehicleLng) = params[0] as Pair<Double, Double>
        val (sourceLat, sourceLng) = params[1] as Pair<Double, Double>
        val (destLat, destLng) = params[2] as Pair<Double, Double>
        val lastVehiclePositionTemp =
            params[3] as? Triple<Double, Double, PositionStatus>
        val isTrackingStarted = params[4] as Boolean
        // Skip the route request when nothing has moved since the previous call
        if (::currentVehicleLatLng.isInitialized
            && currentVehicleLatLng.first.equalsDelta(vehicleLat)
            && currentVehicleLatLng.second.equalsDelta(vehicleLng) &&
            ::currentSourceLatLng.isInitialized
            && currentSourceLatLng.first.equalsDelta(sourceLat)
            && currentSourceLatLng.second.equalsDelta(sourceLng) &&
            ::currentDestinationLatLng.isInitialized
            && currentDestinationLatLng.first.equalsDelta(destLat)
            && currentDestinationLatLng.second.equalsDelta(destLng)
            && lastVehiclePosition != null && lastVehiclePositionTemp != null
            && lastVehiclePosition?.first?.equalsDelta(lastVehiclePositionTemp.first) == true
            && lastVehiclePosition?.second?.equalsDelta(lastVehiclePositionTemp.second) == true
        ) {
            // The skip also needs both last positions to be non-null, so a null last position
            // always leads to a new request.
            callback.invoke(Result.failure(Exception("All positions are same as before ${lastVehiclePosition?.first},${lastVehiclePosition?.second} == ${lastVehiclePositionTemp.first},${lastVehiclePositionTemp.second}")))
            return
        }

        // Stored before the request, so even a request that fails becomes the baseline for the
        // next skip check.
        currentVehicleLatLng = Pair(vehicleLat, vehicleLng)
        currentSourceLatLng = Pair(sourceLat, sourceLng)
        currentDestinationLatLng = Pair(destLat, destLng)
        lastVehiclePosition = lastVehiclePositionTemp

        val url = StringBuilder(osrmRoutingUrl).apply {
            append("/route/v1/driving/")
            // OSRM expects lng,lat with ';' between waypoints, e.g. source (12.9, 77.6) appends
            // "77.6,12.9;".
            append(sourceLng, ",", sourceLat, ";")
            // CROSSED routes through the last position before the vehicle, NEXT or UPCOMING after
            // it; a null Triple adds only the vehicle, giving three or four waypoints.
            when (lastVehiclePositionTemp?.third) {
                PositionStatus.CROSSED -> {
                    append(lastVehiclePositionTemp.second, ",", lastVehiclePositionTemp.first, ";")
                    append(vehicleLng, ",", vehicleLat, ";")
                }
                PositionStatus.NEXT,
                PositionStatus.UPCOMING -> {
                    append(vehicleLng, ",", vehicleLat, ";")
                    append(lastVehiclePositionTemp.second, ",", lastVehiclePositionTemp.first, ";")
                }
                else -> append(vehicleLng, ",", vehicleLat, ";")
            }
            append(destLng, ",", destLat)
            // Full geometry while tracking is on, a simplified overview before it starts.
            if (isTrackingStarted)
                append("?overview=full&geometries=polyline&steps=true")
            else
                append("?overview=simplified&geometries=polyline&steps=true")
        }.toString()

        addDisposable(
            locationRepository.getRouteBetweenPoints(url).subscribeOn(ioScheduler).observeOn(computationScheduler).map { response ->
                return@map when (response) {
                    is NetworkResponse.Success -> {
                        // Only the first route is used; an empty routes list throws
                        // NoSuchElementException, which onErrorReturn turns into a failure.
                        Result.success(
                            OsrmDataContainer(PolyUtil.decode(response.body.routes.first().geometry))
                        )
                    }
                    is NetworkResponse.ServerError -> {
                        // A ServerError with a null body produces an Exception with a null
                        // message.
                        Result.failure<OsrmDataContainer>(
                            Exception(response.body?.localizedMessage)
                        )
                    }
                    is NetworkResponse.NetworkError -> Result.failure(response.error)
                }
            }.onErrorReturn {
                it.printStackTrace()
                // A non-Exception throwable is wrapped in a new Exception that keeps only its
                // message.
                if (it is Exception)
                    Result.failure(it)
                else
                    Result.failure(Exception(it.localizedMessage))
            }.observeOn(mainScheduler).subscribe {
                // Runs on mainScheduler, so the callback is given either a success or a failure.
                callback.invoke(it)
            }
        )

    }
}
