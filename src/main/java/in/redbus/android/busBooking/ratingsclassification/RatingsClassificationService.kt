/*
 * Declares Retrofit endpoints that return a Single of the raw Response, so HTTP status codes reach
 * the observer instead of ending the stream with an error.
 */
package `in`.redbus.android.busBooking.ratingsclassification

import `in`.redbus.android.data.objects.RatingsClassification.RatingsClassificationResponse
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RatingsClassificationService {

    /**
     * Route id and country are sent as query parameters; the two list endpoints below put their
     * ids in the path instead.
     */
    @GET("RatingReviewCategory/v1/Route")
    fun getClassifiedRatings(@Query("routeid")routeId : Int, @Query("country") countryCode: String) : Single<Response<ArrayList<RatingsClassificationResponse?>?>>

    @GET("RatingsReviews/v1/Route/List/{busTypeId}/{operatorId}")
    fun getMMRRatingsReview(@Path("busTypeId") busTypeId : Long, @Path("operatorId") opId : Int): Single<Response<MMRForRoute?>>

    @GET("RatingsReviews/v1/Route/List/{routeId}")
    fun getReviews(@Path("routeId") routeId : Int): Single<Response<MMRForRoute?>>
}
