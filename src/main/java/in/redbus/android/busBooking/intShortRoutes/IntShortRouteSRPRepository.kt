/*
 * Wraps IntShortRouteSRPApiService and forwards each call with its arguments unchanged. It returns
 * the service's Single without subscribing, scheduling or mapping it. Callers therefore pick the
 * threads and handle the raw Response, including non-2xx codes.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import com.lorralin.core.entities.shortRoute.GoogleDistanceMatrixResponse
import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.PopularLocation
import io.reactivex.Single
import retrofit2.Response

class IntShortRouteSRPRepository(intShortRouteSRPApiService: IntShortRouteSRPApiService) {

    private val apiService = intShortRouteSRPApiService

    fun fetchDistance(url: String, units: String, origins: String, destinations: String, key: String): Single<Response<GoogleDistanceMatrixResponse>> = apiService.fetchDistance(url, units, origins, destinations, key)

    fun fetchPopularArea(sourceId: String, destinationId: String, doj: String): Single<Response<PopularLocation>> = apiService.fetchPopularArea(sourceId, destinationId, doj)

    /**
     * Arguments pass by position, so sort and sortOrder must keep the same order as the service's
     * parameters.
     */
    fun fetchServicesDetail(sourceId: String, destinationId: String, doj: String, intSRPRequest: IntSRPRequest, srcType: String, destType: String, sort:String, sortOrder:Int): Single<Response<IntShortRouteSRPResponse>> = apiService.fetchServicesDetail(sourceId, destinationId, doj, intSRPRequest, srcType, destType, sort, sortOrder)



}
