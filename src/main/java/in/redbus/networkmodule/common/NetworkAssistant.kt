/*
 * Builds HTTP requests for one business unit and turns their callback result into a suspending
 * call that returns a NetworkResponse. The constructor picks a base URL and a header interceptor
 * from the business unit. getNetworkResponse joins the URL, builds a RequestPOJO with parameters,
 * headers, interceptors and body, then suspends until HttpRequestFactory calls back. The callback
 * sorts the BaseDTO by status code, parsed body and error into Success, ServerError, NetworkError
 * or InternalError, and resumes the coroutine only while it is still active. The companion helpers
 * give base URLs without an instance and encode form bodies.
 */
package `in`.redbus.networkmodule.common

import android.util.Log
import com.google.gson.Gson
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.rbCommunicator.NetworkModuleCoreHelper
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

open class NetworkAssistant(
    businessUnit: BusinessUnit
) {

    companion object {
        const val contentTypeKey = "content-type"
        /**
         * This header value matches the format that getEncodedRequestBody produces.
         */
        const val formUrlEncoded = "application/x-www-form-urlencoded"

        /**
         * BUS, FERRY, PILGRIMAGE and BUS_PASS all read the same URL key, and RAILS reads its own
         * key.
         */
        fun getBaseUrl(businessUnit: BusinessUnit): String {
            return when (businessUnit) {
                BusinessUnit.BUS,
                BusinessUnit.FERRY,
                BusinessUnit.PILGRIMAGE,
                BusinessUnit.BUS_PASS-> RBUrlProvider.getUrl("cApiUrl")
                BusinessUnit.RAILS -> RBUrlProvider.getUrl("rails_base_url")
                BusinessUnit.BUS_HIRE -> TODO()
                BusinessUnit.OPEN_TICKET -> TODO()
                BusinessUnit.R_POOL -> TODO()
            }
        }

        /**
         * Skips entries whose value is null, joins the rest with "&" and URL-encodes each key and
         * value as UTF-8. For example, {a="x y", b=null, c="1"} gives "a=x+y&c=1". An empty map,
         * or one where every value is null, gives an empty string.
         */
        fun getEncodedRequestBody(formPostRequest: Map<String, String?>): String? {
            var first = true
            val encodeSb = StringBuilder()
            try {
                for ((key, value) in formPostRequest) {
                    if (value == null) continue
                    // Puts the "&" before every pair except the first one written, so a skipped
                    // null entry never leaves a stray separator.
                    if (first) first = false else encodeSb.append("&")
                    encodeSb.append(URLEncoder.encode(key, "UTF-8"))
                    encodeSb.append("=")
                    encodeSb.append(URLEncoder.encode(value, "UTF-8"))
                }
            } catch (e: UnsupportedEncodingException) {
            }
            return encodeSb.toString()
        }
    }

    private val logTag = "NetworkAssistant"
    /**
     * This is fixed once at construction from the business unit.
     */
    open val baseUrl: String = getBaseUrl(businessUnit)
    /**
     * BUS, FERRY and BUS_PASS share the core header interceptor, and RAILS gets its own. Each
     * request adds this interceptor first.
     */
    open val interceptor: NetworkInterceptorChain<*> = when (businessUnit) {
        BusinessUnit.BUS, BusinessUnit.FERRY, BusinessUnit.BUS_PASS -> NetworkModuleCoreHelper.coreHelper.getHttpHeaderInterceptor()
        BusinessUnit.RAILS -> NetworkModuleCoreHelper.coreHelper.getRailsHttpHeaderInterceptor()
        BusinessUnit.BUS_HIRE -> TODO()
        BusinessUnit.OPEN_TICKET -> TODO()
        BusinessUnit.R_POOL -> TODO()
        BusinessUnit.PILGRIMAGE -> TODO()
    }

    /**
     * T is the type of the success body and U is the type parsed from an error body. responseClass
     * defaults to ErrorResponse through an unchecked cast, so callers that leave it out should
     * treat U as ErrorResponse.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any, U> getNetworkResponse(
        responseType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        path: String? = null,
        requestBody: Any? = null,
        completeUrl: String? = null,
        responseClass: Class<U> = ErrorResponse::class.java as Class<U>,
        pathParams: Map<String, Any>? = null,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, Any>? = null,
        overrideHeaders: Map<String, Any?>? = null,
        interceptors: Iterable<NetworkInterceptorChain<T>>? = null,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null,
    ): NetworkResponse<T, U> {
        // Throws IllegalStateException when neither path nor completeUrl is given, because no URL
        // could be formed.
        check(path != null || completeUrl != null)
        // completeUrl takes the place of baseUrl, but path is still appended to it. For example,
        // completeUrl "X" with path "/p" gives "X/p".
        var url = completeUrl ?: baseUrl
        path?.let {
            url += it
        }

        logParamsInfo(pathParams, queryParams)

        val requestPojo = RequestPOJO.Builder<T>(httpRequestMethod, url).apply {
            addInterceptor(interceptor)
            addResponseTypeInstance(responseType)
            // The map casts are unchecked, so values that are not strings pass through
            // unconverted.
            pathParams?.let { addPathkeyValue(it as Map<String, String>) }
            queryParams?.let {
                // Drops query parameters with null values before they are added.
                addQueryParams(it.filterValues { item -> item != null } as Map<String, String>)
            }
            headers?.let { addHeaders(it as Map<String, String>) }
            headers?.let { addHeaders(it as Map<String, String>) }
            overrideHeaders?.let {
                // Header overrides go through an interceptor added after the business-unit
                // interceptor. The caller's interceptors follow, in iteration order.
                addInterceptor(HeaderOverrideInterceptor<T>(it))
            }
            interceptors?.let { iterable ->
                iterable.forEach {
                    addInterceptor(it)
                }
            }

            networkClientPropertyBuilder?.let {
                setNetworkClientProperty(it)
            }

            when (httpRequestMethod) {
                HTTPRequestMethod.POST, HTTPRequestMethod.PUT, HTTPRequestMethod.PATCH -> {
                    // Body-carrying methods need a requestBody and throw IllegalStateException
                    // without one. Other methods ignore requestBody.
                    checkNotNull(requestBody)
                    addRequestBody(requestBody)
                }
                else -> {}
            }
        }.build()

        // Suspends until the listener below is called. Cancelling the coroutine does not stop the
        // request here; it only makes the isActive checks drop the result.
        return suspendCancellableCoroutine { continuation ->
            logCurrentThread()

            HttpRequestFactory.request(
                requestPojo,
                object : OnResponseListener<T> {
                    override fun onNetworkResponse(dtoData: BaseDTO<T>) {
                        logCurrentThread()

                        // Only status codes 200 through 299 count as a success.
                        val isSuccessResponse = dtoData.httpStatusCode in 200..299

                        try {
                            logResponseInfo(dtoData)

                            when {
                                // This branch is checked first, so a 401 always forces a logout
                                // and returns a ServerError with no body, even if a body was
                                // parsed.
                                dtoData.httpStatusCode == 401 -> {
                                    NetworkModuleCoreHelper.coreHelper.forceLogoutUser()
                                    // Every resume is guarded by isActive, so a cancelled caller
                                    // is never resumed.
                                    if (continuation.isActive) {
                                        continuation.resume(
                                            NetworkResponse.ServerError(
                                                body = null,
                                                code = dtoData.httpStatusCode
                                            )
                                        )
                                    }
                                }

                                isSuccessResponse && dtoData.response != null -> {
                                    if (continuation.isActive) {
                                        continuation.resume(NetworkResponse.Success(dtoData.response as T))
                                    }
                                }

                                // This branch catches a 2xx response whose parsed body is null,
                                // and 1xx or 3xx codes. It also resumes with Success, handing on
                                // whatever the response field holds.
                                dtoData.httpStatusCode in 1..399 -> {
                                    if (continuation.isActive) {
                                        continuation.resume(NetworkResponse.Success(dtoData.response as T))
                                    }
                                }

                                // Reached only for status 0 or codes 400 and above. For example,
                                // status 0 with an IOException becomes a NetworkError.
                                dtoData.error is IOException -> {
                                    if (continuation.isActive) {
                                        continuation.resume(NetworkResponse.NetworkError(dtoData.error as IOException))
                                    }
                                }

                                else -> {
                                    // An error status with no usable body text becomes an
                                    // InternalError holding an IllegalStateException.
                                    if (dtoData.responseasString.isNullOrBlank()) {
                                        if (continuation.isActive) {
                                            continuation.resume(
                                                NetworkResponse.InternalError(
                                                    IllegalStateException()
                                                )
                                            )
                                        }
                                    } else {
                                        // Parses the error body into responseClass. Gson failures
                                        // are caught in the Result instead of being thrown.
                                        val errorResponse: Result<U> =
                                            runCatching {
                                                Gson().fromJson(
                                                    dtoData.responseasString,
                                                    responseClass
                                                )
                                            }
                                        val exception = errorResponse.exceptionOrNull()
                                        // For example, a 500 whose JSON body parses gives
                                        // ServerError(parsed body, 500), while JSON that does not
                                        // parse gives InternalError with the Gson exception.
                                        if (exception == null) {
                                            if (continuation.isActive) {
                                                continuation.resume(
                                                    NetworkResponse.ServerError(
                                                        body = errorResponse.getOrNull(),
                                                        code = dtoData.httpStatusCode
                                                    )
                                                )
                                            }
                                        } else {
                                            if (continuation.isActive) {
                                                continuation.resume(
                                                    NetworkResponse.InternalError(
                                                        exception
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(logTag, "Request = $path")
                            e.printStackTrace()
                            // Any exception raised while logging or sorting the response is passed
                            // to the caller through resumeWithException.
                            if (continuation.isActive) {
                                continuation.resumeWithException(e)
                            }

                        }
                    }
                })
        }
    }

    private fun logParamsInfo(
        pathParams: Map<String, Any>?,
        queryParams: Map<String, Any?>?
    ) {
        // Logs at debug level, before the request is built.
        Log.d(logTag, "pathParams = $pathParams")
        Log.d(logTag, "queryParams = $queryParams")
    }

    private fun logResponseInfo(dtoData: BaseDTO<*>) {
        Log.d(logTag, "httpStatusCode = ${dtoData.httpStatusCode}")
        // Logs the raw response text and the parsed body in full at debug level.
        Log.d(logTag, "ResponseAsString = ${dtoData.responseasString}")
        Log.d(logTag, "Response = ${dtoData.response}")
        Log.d(logTag, "BaseDTO = $dtoData")
        Log.d(logTag, "Error = ${dtoData.error}")
    }

    private fun logCurrentThread() {
        // Called both when the coroutine suspends and inside the callback, to show which thread
        // each one runs on.
        Log.v(logTag, "CurrentThread = ${Thread.currentThread()}")
    }
}
