/*
 * Retrofit endpoints that return RxJava Singles of Response, which keeps the HTTP status visible
 * to the observer. The first two call the same path and differ only in sending a uuid or a userId
 * query. The third puts the uuid in the path and returns one review detail.
 */
package `in`.redbus.android.feedback.network

import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UgcReviewCardService {

    @GET("CustomerFeedback/v1/UserProfile/UserRnRDetails")
    fun fetchReviewsBuUUID(@Query("uuid") uuid: String): Single<Response<UgcReviewCardResponse>>

    @GET("CustomerFeedback/v1/UserProfile/UserRnRDetails")
    fun fetchReviewsBuUserId(@Query("userId") userId: String): Single<Response<UgcReviewCardResponse>>

    @GET("CustomerFeedback/v1/UserProfile/RnRDetails/{uuid}")
    fun fetchReviewsForUUID(@Path("uuid") uuid: String): Single<Response<UgcReviewCardResponse.Reviewdetail>>

}
