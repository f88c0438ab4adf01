/*
 * Declares the Retrofit POST endpoints for the COD area and city lookups. Each sends the request
 * object as its body and returns a Single of the raw Response.
 */
package `in`.redbus.android.payment.cod

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CODUserDetailsNetworkService {
    @POST("COD/v1/GetServicableArea")
    fun getServicableAreas(@Body serviceableAreaRequestData: ServiceableAreaRequestData): Single<Response<ServicableAreas>>

    @POST("COD/v1/GetCityList")
    fun getCityList(@Body cityListRequestData: CityListRequestData): Single<Response<List<CityList>>>
}
