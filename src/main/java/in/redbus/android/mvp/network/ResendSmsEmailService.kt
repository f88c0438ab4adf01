/*
 * Both requests take a complete URL for each call instead of a fixed path, and they return the raw
 * Response with an untyped body.
 */
package `in`.redbus.android.mvp.network

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ResendSmsEmailService {
    @GET
    fun sendEmailRequest(@Url url: String): Single<Response<Any>>

    @GET
    fun sendSmsRequest(@Url url: String): Single<Response<Any>>
}
