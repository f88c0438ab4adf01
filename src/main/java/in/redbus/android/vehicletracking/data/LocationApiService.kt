/*
 * Declares a Retrofit GET endpoint whose full URL is given on each call, returning an OsrmResponse
 * wrapped in a NetworkResponse Single.
 */
package `in`.redbus.android.vehicletracking.data

import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.vehicletracking.entities.poko.OsrmResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface LocationApiService {
    @GET
    fun getRouteBetweenPoints(@Url url: String): Single<NetworkResponse<OsrmResponse, Error>>
}
