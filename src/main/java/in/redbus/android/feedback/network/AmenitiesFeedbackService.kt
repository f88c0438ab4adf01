/*
 * Retrofit API for amenity feedback: it submits a feedback body, fetches amenities by the tin
 * query and checks rated status by referenceno. Each call returns a Single wrapping the raw
 * Response, so callers must check the HTTP status.
 */
package `in`.redbus.android.feedback.network

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AmenitiesFeedbackService {
    @POST("CustomerFeedback/v1/Amenities")
    fun submitAmenitiesFeedback(@Body amenitiesPostBody: AmenitiesPostBody): Single<Response<String>>

    @GET("CustomerFeedback/v1/Amenities/AmenitiesList")
    fun fetchAmenities(@Query("tin") tin: String): Single<Response<Map<String, String>>>

    @GET("CustomerFeedback/v1/Amenities/RatedCheck")
    fun isAmenityRated(@Query("referenceno") orderItemUUID: String): Single<Response<Rated>>
}
