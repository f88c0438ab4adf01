/*
 * Retrofit interface that fetches crowd-sourcing questions and posts answers, with each call
 * supplying its full URL and its headers.
 */
package `in`.redbus.android.crowdSourcing

import `in`.redbus.android.data.objects.crowdSourcing.AnswersRequest
import `in`.redbus.android.data.objects.crowdSourcing.Questions
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CrowdSourcingApiService {


    /**
     * Because the result is wrapped in Response, HTTP error statuses arrive as a normal emission
     * for the caller to inspect, while network failures arrive as errors.
     */
    @GET
    fun getQuestions(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Single<Response<List<Questions>>>


    @POST
    fun uplaodAnswers(
        @Url url: String,
        @Body answersRequest: AnswersRequest, @HeaderMap headers: Map<String, String>
    ): Observable<Response<Any>>

}
