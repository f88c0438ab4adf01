/*
 * Declares two Retrofit calls at absolute URLs: one fetches the question set as a Single, the
 * other posts answered QuestionData back as a Maybe; both wrap the body in a Response.
 */
package `in`.redbus.greenride.covid

import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CovidApiService {
    @GET("https://capi.rides.example/rides/profiles/kavach/questions")
    fun getCovidQues(): Single<Response<QuestionData>>

    @POST("https://capi.rides.example/rides/profiles/kavach/response")
    fun postCovidQuesResponse(@Body questionData: QuestionData): Maybe<Response<Any>>
}
