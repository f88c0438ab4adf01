/*
 * Retrofit interface that requests an access token by POST, with no body or per-call headers.
 */
package `in`.redbus.android

import `in`.redbus.android.data.objects.sf.SFAResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.POST

interface PollingTimeoutApiService2 {

    @POST("services/oauth2/token")
    fun requestAccessToken(): Single<Response<SFAResponse>>
}
