/*
 * Declares the Retrofit calls for the ratings and reviews endpoints: fetching review questions,
 * fetching pending review data for a tinNo, submitting feedback and uploading multimedia. Reads
 * return an RxJava Single and writes return a Maybe, each wrapping the Retrofit Response so
 * callers can check the HTTP status before using the body.
 */
package `in`.redbus.android.feedback

import `in`.redbus.android.data.objects.ReviewQuestions
import `in`.redbus.android.data.objects.ReviewRequest
import `in`.redbus.android.data.objects.capi_mmr.mmrfortin.MMRForTin
import `in`.redbus.android.feedback.multimedia.MediaData
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BusOperatorApiService {

    @GET("RatingsReviews/v1/MMR/QuestionDetails")
    fun fetchReviewQuestions(): Single<Response<ArrayList<ReviewQuestions>>>

    /**
     * The tinNo argument is substituted into the {tinNo} segment of the URL path.
     */
    @GET("RatingsReviews/v1/TIN/{tinNo}")
    fun fetchPendingReviewData(@Path("tinNo") tinNo: String): Single<Response<MMRForTin>>

    /**
     * The response body is Void, so callers learn only whether the submission succeeded from the
     * status.
     */
    @POST("RatingsReviews/v1/MMR/SubmitFeedback")
    fun submitReview(@Body reviewRequest: ReviewRequest): Maybe<Response<Void>>

    @PUT("RatingsReviews/v1/UploadMultimedia")
    fun uploadMedia(@Body body: MediaData): Maybe<Response<String>>
}
