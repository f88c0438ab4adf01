/*
 * Turns a call description into a request, runs it through the shared HTTP request factory, and
 * maps the raw result into a NetworkResponse. There are three entry points: a suspend call for one
 * object, a suspend call for a list, and an Rx Single for one object. The two single-object paths
 * build through buildRequest, the two suspend paths wait through send, and all three map through
 * toNetworkResponse. Each entry point supplies its own rule for when a status below 400 counts as
 * success. Subclasses set baseUrl, which is used when no complete URL is given.
 */
package com.lorralin.feature.ondcAuto.network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.lorralin.feature.ondcAuto.OndcServicesInput
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import io.reactivex.Single
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Yields the Class of a reified type argument, e.g. getClassInstanceType<String>() gives
 * String::class.java. Type arguments of T are erased, so a List of anything yields plain List.
 */
internal inline fun <reified T> getClassInstanceType(): Class<T> = T::class.java

/**
 * The class is open so a subclass can supply baseUrl. With the empty default, url alone becomes
 * the whole request address.
 */
open class NetworkAssistant(
    val ondcServicesInput: OndcServicesInput,
    val context: Context,
) {
    private val logTag = "NetworkAssistant"
    /**
     * The base is prefixed to url with no separator added, e.g. base "A/" and url "rides" gives
     * "A/rides".
     */
    open val baseUrl: String = ""

    companion object {
        const val formUrlEncoded = "application/x-www-form-urlencoded"
        const val contentTypeKey = "content-type"

        /**
         * Joins pairs as key=value with & in the map's iteration order, URL-encoding each key and
         * value as UTF-8, e.g. {"a b": "1&2", "c": "3"} gives a+b=1%262&c=3. An empty map gives an
         * empty string, and both branches return the builder's text, so the result is never null.
         */
        fun getEncodedRequestBody(formPostRequest: Map<String, String>): String? {
            val stringBuilder = StringBuilder()
            return try {

                var first = true
                for ((key, value) in formPostRequest) {
                    // The flag puts & only between pairs, never before the first or after the
                    // last.
                    if (first) first = false else stringBuilder.append("&")
                    stringBuilder.append(URLEncoder.encode(key, "UTF-8"))
                    stringBuilder.append("=")
                    stringBuilder.append(URLEncoder.encode(value, "UTF-8"))
                }
                stringBuilder.toString()
            } catch (_: UnsupportedEncodingException) {
                stringBuilder.toString()
            }
        }
    }

    // Parses an error body into the given type, keeping any parse failure in the result.
    private fun <U> transform(json: String, type: Class<U>): Result<U> =
        runCatching { Gson().fromJson(json, type) }

    /**
     * Makes the call and resumes with [toResponse]'s answer. isActive guards against resuming after
     * the caller cancelled or after an earlier resume; resuming the same continuation twice would
     * throw. Exceptions thrown while mapping are rethrown to the suspended caller instead of being
     * wrapped in a NetworkResponse (the log names only the relative url, so a call made with
     * completeUrl alone logs "null").
     */
    private suspend fun <R, U> send(
        request: RequestPOJO<R>,
        url: String?,
        toResponse: (BaseDTO<R>) -> NetworkResponse<R, U>
    ): NetworkResponse<R, U> = suspendCancellableCoroutine { continuation ->
        HttpRequestFactory.request(request, object : OnResponseListener<R> {
            // No cancellation handler is registered, so a cancelled caller leaves the request
            // running and only this callback's result is dropped.
            override fun onNetworkResponse(baseDTO: BaseDTO<R>) {
                try {
                    // The mapping runs on whatever thread the factory calls back on, before the
                    // coroutine resumes.
                    val response = toResponse(baseDTO)
                    if (continuation.isActive) continuation.resume(response)
                } catch (e: Exception) {
                    Log.e(logTag, "Request = $url")
                    e.printStackTrace()
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            }
        })
    }

    /**
     * Maps a finished call: a 2xx with a body is Success, and so is any call [lowStatusSuccess] (each
     * caller's rule) accepts; then an IOException is NetworkError; then an error body is parsed as
     * errorResponseType into ServerError (a parse failure becomes InternalError carrying the Gson
     * exception); anything else is InternalError.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T, U> toNetworkResponse(baseDTO: BaseDTO<T>, errorResponseType: Class<U>, lowStatusSuccess: Boolean): NetworkResponse<T, U> =
        when {
            // && binds tighter than ||, so this reads as (2xx and a body) or lowStatusSuccess. For
            // example, a 204 with no body fails the first part but still passes when the caller's
            // rule accepts 1..399. The unchecked cast turns a null body into a null T.
            baseDTO.httpStatusCode in 200..299 && baseDTO.response != null || lowStatusSuccess ->
                NetworkResponse.Success(baseDTO.response as T, baseDTO.responseasString)

            // Reached only when the success test failed; on the single-object paths that means a
            // status outside 1..399.
            baseDTO.error is IOException -> NetworkResponse.NetworkError(baseDTO.error as IOException)

            // A non-blank raw body on a failed call is read as the error type, e.g. a 400 with a
            // Code/Message JSON body becomes ServerError holding an ErrorResponse and 400.
            !baseDTO.responseasString.isNullOrBlank() -> {
                val error = transform(baseDTO.responseasString, errorResponseType)
                // ServerError.body is nullable because fromJson can itself return null, e.g. for
                // the literal body null.
                if (error.exceptionOrNull() == null) NetworkResponse.ServerError(error.getOrNull(), baseDTO.httpStatusCode)
                else NetworkResponse.InternalError(error.exceptionOrNull()!!)
            }

            else -> NetworkResponse.InternalError(IllegalStateException())
        }

    /**
     * Assembles the request for the single-object paths in a fixed order: shared input headers,
     * response type, path and query params, per-call headers, then interceptors, client properties
     * and body. Override headers are not added here; HeaderOverrideInterceptor applies them when
     * it intercepts the request.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> buildRequest(
        responseType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        requestBody: Any?,
        url: String?,
        completeUrl: String?,
        pathParams: Map<String, Any?>?,
        queryParams: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        overrideHeaders: Map<String, Any?>?,
        interceptors: Iterable<NetworkInterceptorChain<T>>?,
        clientPropertyBuilder: NetworkClientPropertyBuilder?,

    ): RequestPOJO<T> {

        // completeUrl takes precedence over baseUrl, and url is appended to whichever is chosen,
        // e.g. completeUrl "X/" and url "a" gives "X/a".
        var requestUrl: String = completeUrl ?: baseUrl
        if (url != null) requestUrl += url

        pathParams.toString()
        queryParams.toString()

        val request = RequestPOJO.Builder<T>(httpRequestMethod, requestUrl)
        request.run {
            addHeaders(ondcServicesInput.headerMap)
            addResponseTypeInstance(responseType)
            pathParams?.let {
                addPathkeyValue(it)
            }
            queryParams?.let {
                // Null-valued entries are dropped before the hand-over, e.g. {page=2, city=null}
                // keeps only page. Path params are passed with their null values intact.
                addQueryParams(it.filterValues { value -> value != null })
            }
            headers?.let {
                addHeaders(it)
            }

            if (overrideHeaders != null) {
                // The cast only changes the static type; null values in overrideHeaders stay in
                // the map.
                addInterceptor(HeaderOverrideInterceptor<T>(headers = overrideHeaders as Map<String, Any>))
            }
            interceptors?.forEach {
                addInterceptor(it)
            }

            clientPropertyBuilder?.let { setNetworkClientProperty(it) }
            when (httpRequestMethod) {
                // POST and PUT require a body, and checkNotNull throws IllegalStateException
                // before anything is sent when requestBody is null. Other methods ignore any body
                // given.
                HTTPRequestMethod.POST -> addRequestBody(checkNotNull(requestBody))
                HTTPRequestMethod.PUT -> addRequestBody(checkNotNull(requestBody))
                else -> {}
            }
        }
        return request.build() as RequestPOJO<T>
    }

    /**
     * Suspends until the call finishes and returns its mapped outcome; check throws
     * IllegalStateException when neither url nor completeUrl is given. The default error type is
     * ErrorResponse, cast unchecked to U, so a caller naming another U without passing
     * errorResponseType still gets ErrorResponse objects at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T, U : Any> getNetworkResponse(
        responseType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        url: String? = null,
        requestBody: Any? = null,
        completeUrl: String? = null,
        errorResponseType: Class<U> = ErrorResponse::class.java as Class<U>,
        pathParams: Map<String, Any?>? = null,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, Any?>? = null,
        overrideHeaders: Map<String, Any?>? = null,
        interceptors: Iterable<NetworkInterceptorChain<T>>? = null,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null,
    ): NetworkResponse<T, U> {

        check(url != null || completeUrl != null)

        val request = buildRequest(
            responseType = responseType,
            httpRequestMethod = httpRequestMethod,
            requestBody = requestBody,
            url = url,
            completeUrl = completeUrl ?: baseUrl,
            pathParams = pathParams,
            queryParams = queryParams,
            headers = headers,
            overrideHeaders = overrideHeaders,
            interceptors = interceptors,
            clientPropertyBuilder = networkClientPropertyBuilder,
        )

        // Any status from 1 to 399 counts as Success, including a 2xx with no parsed body, so
        // Success can carry a null payload here.
        return send(request, url) { toNetworkResponse(it, errorResponseType, it.httpStatusCode in 1..399) }
    }

    /**
     * Follows the same flow as getNetworkResponse, but builds the request inline with List as the
     * response type and T as its element type. The shared headers from ondcServicesInput are not
     * added here. Path params are a String map, cast to the Any-valued map the builder takes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T, U : Any> getListNetworkResponse(
        responseSubType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        url: String? = null,
        requestBody: Any? = null,
        completeUrl: String? = null,
        errorResponseType: Class<U> = ErrorResponse::class.java as Class<U>,
        pathParams: Map<String, String>? = null,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, Any?>? = null,
        overrideHeaders: Map<String, Any?>? = null,
        interceptors: Iterable<NetworkInterceptorChain<List<T>>>? = null,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null,
    ): NetworkResponse<List<T>, U> {
        check(url != null || completeUrl != null)

        // Same joining rule as buildRequest: completeUrl or else baseUrl, with url appended.
        var requestUrl: String = completeUrl ?: baseUrl
        if (url != null) requestUrl += url

        pathParams.toString()
        queryParams.toString()

        val request = RequestPOJO.Builder<List<T>>(httpRequestMethod, requestUrl)
        request.run {
            // The element type is given separately because the List class literal cannot carry T
            // after erasure.
            addResponseTypeInstance(List::class.java, responseSubType)
            pathParams?.let {
                addPathkeyValue(it as Map<String, Any>)
            }
            queryParams?.let {
                addQueryParams(it.filterValues { value -> value != null })
            }
            headers?.let {
                addHeaders(it as Map<String, Any>)
            }
            headers?.let {
                addHeaders(it)
            }
            if (overrideHeaders != null) {
                addInterceptor(HeaderOverrideInterceptor<List<T>>(headers = overrideHeaders as Map<String, Any>))
            }

            (interceptors)?.forEach { addInterceptor(it) }

            networkClientPropertyBuilder?.let { setNetworkClientProperty(it) }
            when (httpRequestMethod) {
                HTTPRequestMethod.POST -> addRequestBody(checkNotNull(requestBody))

                HTTPRequestMethod.PUT -> addRequestBody(checkNotNull(requestBody))

                else -> {}
            }
        }

        val request1 = request.build() as RequestPOJO<List<T>>

        // Unlike the suspend single-item path, a status under 400 also needs a non-null response,
        // so a 2xx or 3xx with no parsed list falls through to the error branches.
        return send(request1, url) { toNetworkResponse(it, errorResponseType, it.httpStatusCode < 400 && it.response != null) }
    }

    /**
     * Builds the request at once, but the call runs only when the returned Single is subscribed,
     * and again for each subscription. The callback always emits through onSuccess, so transport
     * and server failures reach subscribers as NetworkResponse cases, not through onError.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, U : Any> getSingleNetworkResponse(
        responseType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        url: String? = null,
        requestBody: Any? = null,
        completeUrl: String? = null,
        errorResponseType: Class<U> = ErrorResponse::class.java as Class<U>,
        pathParams: Map<String, String>? = null,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, Any?>? = null,
        overrideHeaders: Map<String, Any?>? = null,
        interceptors: Iterable<NetworkInterceptorChain<T>>? = null,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null,
    ): Single<NetworkResponse<T, U>> {
        check(url != null || completeUrl != null)

        val request = buildRequest(
            responseType = responseType,
            httpRequestMethod = httpRequestMethod,
            requestBody = requestBody,
            url = url,
            completeUrl = completeUrl ?: baseUrl,
            pathParams = pathParams,
            queryParams = queryParams,
            headers = headers,
            overrideHeaders = overrideHeaders,
            interceptors = interceptors,
            clientPropertyBuilder = networkClientPropertyBuilder,
        )


        return Single.create<BaseDTO<T>> { emitter ->
            HttpRequestFactory.request(request, object : OnResponseListener<T> {
                override fun onNetworkResponse(baseDTO: BaseDTO<T>) {
                    // The value is emitted on whichever thread the factory calls back on, so
                    // subscribers that touch the UI must move to the main thread themselves.
                    emitter.onSuccess(baseDTO as BaseDTO<T>)
                }
            })
        }
            .map { response: BaseDTO<T> ->
                try {
                    response.response.toString()
                    response.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any status from 1 to 399 counts as Success here, with a possibly null payload;
                // a call with no HTTP status falls through to the error branches.
                toNetworkResponse(response, errorResponseType, response.httpStatusCode in 1..399)
            } as Single<NetworkResponse<T, U>>
    }
}
