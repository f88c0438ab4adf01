/*
 * Declares one Retrofit POST to a token path that emits the raw response once.
 */
package `in`.redbus.android.payment.polling

import `in`.redbus.android.data.objects.sf.SFAResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST

interface PollingTimeoutApiService2 {
    /**
     * No headers, body or parameters are sent from here.
     */
    @POST("services/oauth2/token")
    fun postTokenGeneration():
            Single<Response<SFAResponse>>

}
