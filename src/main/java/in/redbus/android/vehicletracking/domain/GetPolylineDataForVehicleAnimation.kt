/*
 * Requests the driving route between two points from the OSRM server at osrmRoutingUrl and decodes
 * the first route's encoded geometry into map points for the callback. The request runs on
 * ioScheduler, the response is mapped to a Result on computationScheduler, and the callback gets
 * it on mainScheduler. The subscription goes to addDisposable.
 */
package `in`.redbus.android.vehicletracking.domain

import com.google.maps.android.PolyUtil
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.vehicletracking.data.LocationRepository
import `in`.redbus.android.vehicletracking.entities.OsrmDataContainer
import io.reactivex.Scheduler

/**
 * The road between the vehicle's previous and updated positions (params: two lat/lng pairs), so its marker
 * can move along it: one OSRM route with full geometry, requested like GetPolylineDataBetweenPoints does.
 */
class GetPolylineDataForVehicleAnimation(private val locationRepository: LocationRepository,
                                         private val osrmRoutingUrl: String,
                                         private val ioScheduler: Scheduler,
                                         private val computationScheduler: Scheduler,
                                         private val mainScheduler: Scheduler) : BaseProcessor<OsrmDataContainer>() {

    override fun execute(
        vararg params: Any?,
        callback: (Result<OsrmDataContainer>) -> Unit
    ) {
        // Each param must be a Pair; anything else throws ClassCastException from execute itself,
        // before any request is made.
        val (fromLat, fromLng) = params[0] as Pair<Double, Double>
        val (toLat, toLng) = params[1] as Pair<Double, Double>
        // OSRM takes coordinates as longitude,latitude, so each pair is written swapped: (12.97,
        // 77.59) becomes 77.59,12.97. overview=full asks for the whole geometry, not a simplified
        // one.
        val url = "$osrmRoutingUrl/route/v1/driving/$fromLng,$fromLat;$toLng,$toLat?overview=full&geometries=polyline"

        addDisposable(
            locationRepository.getRouteBetweenPoints(url).subscribeOn(ioScheduler).observeOn(computationScheduler).map { response ->
                return@map when (response) {
                    is NetworkResponse.Success -> Result.success(
                        OsrmDataContainer(PolyUtil.decode(response.body.routes.first().geometry))
                    )
                    is NetworkResponse.ServerError -> Result.failure<OsrmDataContainer>(
                        Exception(response.body?.localizedMessage)
                    )
                    is NetworkResponse.NetworkError -> Result.failure(response.error)
                }
            }.onErrorReturn {
                // Errors thrown in the chain, such as first() on an empty routes list, become a
                // failure Result, so the callback still runs instead of the stream ending in
                // error. Other throwables are wrapped in a new Exception that carries only their
                // message.
                if (it is Exception)
                    Result.failure(it)
                else
                    Result.failure(Exception(it.localizedMessage))
            }.observeOn(mainScheduler).subscribe {
                callback.invoke(it)
            }
        )
    }
}
