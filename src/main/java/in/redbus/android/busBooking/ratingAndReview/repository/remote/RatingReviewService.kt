/*
 * Declares the Retrofit calls for the customer feedback endpoints: route metadata, paged reviews,
 * and posting review helpfulness. Each call returns an RxJava Single that wraps the raw Response,
 * so callers can check the HTTP status as well as the body, which may be null.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.remote

import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RatingReviewService {

    @GET("CustomerFeedback/v1/MetaData")
    fun getReviewMetaDetails(@Query("routeId") routeId: String): Single<Response<ResponseMetaDetail?>>

    /**
     * Reviews for a route are read one page at a time: offset is where the page starts and limit
     * is how many to return. sort is an integer code, and the optional filter attributes go in the
     * request body.
     */
    @POST("CustomerFeedback/v1/Pagination")
    fun getReviewPageDetails(@Query("routeId") routeId: String, @Query("sort") sort: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Body filterAttributes: FilterAttributes?): Single<Response<ResponseReviewDetail?>>

    @POST("CustomerFeedback/v1/ReviewHelpfulness")
    fun postReviewHelpfulness(@Body reviewHelpfulnessInput: ReviewHelpfulnessInput?): Single<Response<ReviewHelpfulnessResponse?>>
}
