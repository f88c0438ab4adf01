/*
 * Retrofit interface for the hotel detail endpoints. Every call returns a Single of the raw
 * Response, so callers can check the HTTP status as well as the parsed body.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.hotel.model.AddOnsResponse
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.model.HotelDetailModel
import `in`.redbus.android.hotel.model.HotelFareDetailModel
import `in`.redbus.android.hotel.model.HotelPoliciesModel
import `in`.redbus.android.hotel.model.HotelReviewModel
import `in`.redbus.android.hotel.model.poi.HotelsPointOfInterest
import `in`.redbus.android.hotel.model.poi.POIPolyLineDetail
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RedHotelDetailApiService {
    @GET("hotels/HotelReview")
    fun getHotelReview(@Query("hotelCode") hotelCode: String): Single<Response<HotelReviewModel>>

    /**
     * Kotlin callers that leave out distance send 2 as the distance query value.
     */
    @GET("GetPointOfInterests")
    fun fetchHotelPOIData(@Query("hotelCode") hotelCode: String, @Query("lon") lon: Double, @Query("lat") lat: Double, @Query("distance") distance: Int = 2): Single<Response<HotelsPointOfInterest>>

    @GET
    fun getRoute(@Url url: String, @Query("origin") origin: String, @Query("destination") destination: String, @Query("key") key: String): Single<Response<POIPolyLineDetail>>

    @GET("details")
    fun getHotelDetails(@QueryMap map: HashMap<String, Any>): Single<Response<HotelDetailModel>>

    @GET("hotels/BookingAgreement")
    fun getHotelPolicies(@QueryMap map: Map<String, String>): Single<Response<HotelPoliciesModel>>

    @GET
    fun getAlternateHotels(@Url url: String): Single<Response<AlternateHotelResponse>>

    @GET("fare")
    fun getHotelFareDetails(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Single<Response<HotelFareDetailModel>>

    @GET
    fun getAddOns(@Url url: String): Single<Response<AddOnsResponse>>
}
