/*
 * An OkHttp interceptor that reads each response body into a string and starts the periodic
 * log-sync alarm on the first loggable response. It then hands the exchange to LogDataProcessor
 * and returns a copy of the response that carries the buffered body.
 */
package `in`.redbus.networkmodule.mrilogging

import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.mrilogging.network.periodic.AlarmUtil
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

internal class LoggingInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestOriginal: Request = chain.request()
        val response: Response = chain.proceed(requestOriginal)

        val responseBody: ResponseBody? = response.body
        val mediaType: MediaType? = responseBody?.contentType()
        // string() consumes the one-shot body and holds it fully in memory, which is why the
        // response is rebuilt before returning.
        val bodyString: String? = responseBody?.string()

        if (LoggerUtil.validRequestForLog(requestOriginal, response, bodyString)) {
            // The periodic log sync is scheduled only once per process.
            if (!AlarmUtil.syncTaskStarted) {
                AlarmUtil.syncTaskStarted = true
                val application = NetworkManagerImpl.getInstance().provideApplicationContext()
                if (application != null) {
                    AlarmUtil.startAlarm(application)
                }
            }

        }
        // Runs for every response, whether or not it is loggable. processLogs filters out log API
        // calls itself and does its work in a coroutine that may run after this returns.
        LogDataProcessor.processLogs(requestOriginal, response, bodyString)
        // A null body becomes an empty body with a null media type.
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, bodyString ?: ""))
            .build()
    }
}
