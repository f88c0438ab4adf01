/*
 * Retrofit contract for fetching a car booking's confirmation: a GET to booking/details with
 * caller-supplied headers and orderId as a query parameter, returning BookingConfirm.
 */
package `in`.redbus.android.network

import `in`.redbus.android.data.objects.cars_booking_confirm.BookingConfirm
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CarBookingApiService {
    @GET("booking/details")
    fun getCarBookingDetails(@HeaderMap headerMap: Map<String, String>,
                             @Query("orderId") orderId: String): Single<Response<BookingConfirm>>

}
