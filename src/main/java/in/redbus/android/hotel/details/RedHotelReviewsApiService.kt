/*
 * Declares the Retrofit calls for a hotel's filtered reviews and its review snapshot. Both return
 * a Single of the raw Response, so callers can read the HTTP status as well as the body.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.hotel.model.HotelReviewAndReplyWithTags
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RedHotelReviewsApiService {

    /**
     * filters, atids, ptids and ntids each arrive as one preformatted string. Kotlin callers that
     * omit limit send 40.
     */
    @GET("HotelReviews/forMobileV3")
    fun fetchHotelReviewTagsByType(
            @Query("vid") hotelIdAsVoyagerId: String,
            @Query("filters") reviewFilter: String,
            @Query("atids") atids: String,
            @Query("ptids") ptids: String,
            @Query("ntids") ntids: String,
            @Query("limit") limit: Int = 40)
            : Single<Response<HotelReviewAndReplyWithTags>>

    @GET("Hotels/snapshot")
    fun fetchHotelSnapshot(@Query("vid") hotelIdAsVoyagerId: String)
            : Single<Response<HotelReviewTagsAndRatings>>
}
