/*
 * Retrofit interface for rest-stop feedback that checks whether a ticket's stop is already rated,
 * fetches its feedback details and submits a result, each returned as an RxJava Single wrapping
 * the raw HTTP Response.
 */
package `in`.redbus.android.feedback.network

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestStopFeedbackService {

    @POST("CustomerFeedback/v1/RestStop/Submit")
    fun submitRestStopFeedback(@Body feedbackResult: FeedbackResult): Single<Response<String>>

    @GET("CustomerFeedback/v1/RestStop/QA")
    fun fetchRestStopFeedback(@Query("uuid") ticketUUID:String, @Query("tin") tin:String, @Query("restStopId") restStopId:String): Single<Response<FeedbackDetails>>

    /**
     * The ticket UUID is sent here as "referenceno" and the stop as "rsid", unlike the query names
     * the fetch call uses.
     */
    @GET("CustomerFeedback/v1/RestStop/RatedCheck")
    fun isRestStopRated(@Query("referenceno") ticketUUID: String, @Query("rsid") restStopId:String): Single<Response<RsRated>>
}
