/*
 * Retrofit calls that post log payloads to a URL chosen per call, one for general logs and one for
 * deep-link logs, each giving a Maybe of a body-less response.
 */
package `in`.redbus.greenride.root

import `in`.redbus.greenride.logger.KibanaLog
import `in`.redbus.greenride.models.LogDeepLink

import io.reactivex.Maybe

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

public interface  KibanaLogService {
    @POST
    fun logInKibana(@Url kibanaUrl: String,
                    @Body logs : KibanaLog ): Maybe<Response<Void>>

    @POST
    fun logInKibanaDL(@Url kibanaUrl: String,
                    @Body logs : LogDeepLink ): Maybe<Response<Void>>
}
