/*
 * Sends a string payload to a URL by HTTPS POST and turns the outcome into a ChallengeResponse. On
 * status 200 the body is read and returned as a SuccessResult. Any other status, and any thrown
 * exception, becomes an ErrorResult. Analytics are recorded before the request, after a successful
 * read, and on each caught exception; a non-200 status is returned without any analytics event.
 * The finally block disconnects the connection after every path, so the earlier disconnect calls
 * are followed by a second one.
 */
package `in`.dortarix.trident.networking

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.core.ChallengeResponse
import `in`.dortarix.trident.core.ErrorData
import `in`.dortarix.trident.core.ErrorResult
import `in`.dortarix.trident.core.ErrorType
import `in`.dortarix.trident.core.SuccessResult
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class AcsPostRequest(
    private val analytics: AnalyticsEventTracker,
    private val url : String,
    private val payload : String
) {

    fun execute(): ChallengeResponse {

      val startTime = System.currentTimeMillis()
      var postCall: HttpsURLConnection? = null
      try {
          analytics.trackNetworkResponse("before_request", null, url, startTime, null, null)
          val acsUrl = URL(url)
          // If the URL is not https, the cast below throws ClassCastException, which the generic
          // catch maps to code "405".
          val fbPerfConnection = FirebasePerfUrlConnection.instrument(acsUrl.openConnection())
          postCall = fbPerfConnection as HttpsURLConnection
          postCall.requestMethod = "POST"
          postCall.setRequestProperty("Content-Type", "application/jose;charset=UTF-8")
          postCall.doOutput = true
          postCall.doInput = true
          // Both limits are in milliseconds; going past either throws SocketTimeoutException,
          // which yields code "402".
          postCall.connectTimeout = 10000
          postCall.readTimeout = 10000
          val postCallStream = postCall.outputStream
          // use closes the output stream once the bytes are written; reading responseCode next
          // sends the request and blocks for the status.
          postCallStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
          val status = postCall.responseCode
          // Only exactly 200 counts as success; for example 204 goes to the error branch with
          // "204" as the error code.
          if (status == HttpsURLConnection.HTTP_OK) {
            val rawRes = postCall.inputStream
            val rawResPayload = StreamUtils.readStreamToString(rawRes)
            analytics.trackNetworkResponse("network_call", 200, url, startTime, System.currentTimeMillis(), rawResPayload)
            postCall.disconnect()
            return SuccessResult(rawResPayload)
          } else {
            postCall.disconnect()
            return ErrorResult(
              ErrorData(
                "$status",
                "Request to ACS failed",
                "Request to ACS failed with response code: $status",
                false,
                ErrorType.RUNTIME_ERROR
              )
            )
          }

      } catch (e : SocketTimeoutException) {
          analytics.trackNetworkFailure(startTime, System.currentTimeMillis(), url, "Request to ACS Timed out", e)
          return ErrorResult(
            ErrorData(
              "402",
              "Timed out",
              "Request to ACS Timed out",
              true,
              ErrorType.RUNTIME_ERROR
            )
          )
      } catch (e : Exception) {
          analytics.trackNetworkFailure(startTime, System.currentTimeMillis(), url, "Connection to ACS failed", e)
          return ErrorResult(
            ErrorData(
              "405",
              "Connection failure",
              "Connection to ACS failed",
              false,
              ErrorType.RUNTIME_ERROR
            )
          )
      } finally {
          // Runs after the returns above as well, so the connection is released on success, error
          // status and exception alike.
          postCall?.disconnect()
      }

    }

}
