/*
 * Builds HTTP requests for one business unit and turns the listener-style responses of
 * HttpRequestFactory into NetworkResponse values: Success, NetworkError, ServerError or
 * InternalError. At construction the class picks a base URL and a header interceptor from the
 * business unit. Each request built here registers that interceptor first, then the caller's path
 * and query params, headers, override headers and extra interceptors. getNetworkResponse and
 * getSingleNetworkResponse share buildRequest, while getListNetworkResponse fills its own builder
 * so it can declare a List response with an element class. The suspend variants wait on the
 * listener inside a cancellable coroutine; the Single variant emits the raw BaseDTO and classifies
 * it in a map step.
 */
package com.lorralin.core.networkcommon

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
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
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The business unit passed at construction fixes baseUrl and interceptor for every request this
 * instance sends; both are open, so a subclass can replace them.
 */
open class NetworkAssistant(businessUnit: BusinessUnit, applicationContext: Context? = null) {
    /**
     * Every use goes through a safe call, so a null provider means no business-unit interceptor
     * and no forced logout on a 401.
     */
    private val communicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
    /**
     * Computed once from the companion lookup; it is the URL prefix whenever a caller passes no
     * completeUrl.
     */
    open val baseUrl: String = getBaseUrl(businessUnit)
    /**
     * Several units share one header interceptor. The value is null when the communicator is null,
     * and it is registered on every request before any caller-supplied interceptor.
     */
    open val interceptor: NetworkInterceptorChain<*>? = when (businessUnit) {
        BusinessUnit.BUS, BusinessUnit.FERRY, BusinessUnit.PILGRIMAGE, BusinessUnit.BUS_PASS -> communicator?.getHttpHeaderInterceptor()
        BusinessUnit.RAILS -> communicator?.getRailsHttpHeaderInterceptor()
        BusinessUnit.ACTIVITIES -> communicator?.getActivityHttpHeaderInterceptor()
        BusinessUnit.METRO, BusinessUnit.METRO_PREPROD -> communicator?.getMetroHttpHeaderInterceptor()
        BusinessUnit.OPEN_TICKET -> TODO()
        BusinessUnit.BUS_HIRE -> TODO()
        BusinessUnit.R_POOL -> TODO()
        BusinessUnit.ONDC_MOBILITY -> TODO()
    }
    private val tag = "NetworkAssistant"

    /**
     * Assembles a typed RequestPOJO. Query params whose value is null are dropped, override
     * headers go through a HeaderOverrideInterceptor rather than addHeaders, and a body is
     * required for POST, PUT, DELETE and PATCH.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> buildRequest(
        responseType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        requestBody: Any?,
        path: String?,
        baseUrl: String,
        pathParams: Map<String, Any?>?,
        queryParams: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        overrideHeaders: Map<String, Any?>?,
        interceptors: Iterable<NetworkInterceptorChain<T>>?,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder?
    ): RequestPOJO<T> {
        // Plain concatenation with no separator added: baseUrl "base/" and path "v1/items" give
        // "base/v1/items", while "base" and "v1/items" give "basev1/items".
        val url: String = if (path != null) (baseUrl + path) else baseUrl

        val requestBuilder: RequestPOJO.Builder<T> =
            RequestPOJO.Builder(httpRequestMethod, url)
        // Passed even when null, and always ahead of the caller's interceptors.
        requestBuilder.addInterceptor(interceptor)
        requestBuilder.addResponseTypeInstance(responseType)

        if (pathParams != null) {
            requestBuilder.addPathkeyValue(pathParams)
        }

        // For example {"page" to 1, "q" to null} sends only page; a map whose values are all null
        // still reaches addQueryParams, as an empty map.
        queryParams?.filterValues { it != null }?.let {
            requestBuilder.addQueryParams(it)
        }

        if (headers != null) {
            requestBuilder.addHeaders(headers)
        }

        if (headers != null) {
            requestBuilder.addHeaders(headers)
        }

        if (overrideHeaders != null) {
            // Registered after the business-unit interceptor, so the override values are applied
            // through the interceptor chain rather than as plain request headers.
            requestBuilder.addInterceptor(HeaderOverrideInterceptor<T>(overrideHeaders))
        }

        interceptors?.forEach {
            requestBuilder.addInterceptor(it)
        }

        if (networkClientPropertyBuilder != null) {
            requestBuilder.setNetworkClientProperty(networkClientPropertyBuilder)
        }

        when (httpRequestMethod) {
            HTTPRequestMethod.POST, HTTPRequestMethod.PUT, HTTPRequestMethod.DELETE, HTTPRequestMethod.PATCH -> {
                // checkNotNull throws IllegalStateException before the request is built when a
                // body-bearing method has no body; for GET and other methods any requestBody is
                // ignored.
                requestBuilder.addRequestBody(checkNotNull(requestBody))
            }

            else -> {}
        }

        // Unchecked cast back to the caller's response type, which addResponseTypeInstance
        // declared above.
        return requestBuilder.build() as RequestPOJO<T>
    }

    /**
     * Sends a request whose JSON body is parsed as a List of responseSubType and suspends until
     * the listener fires. completeUrl, if given, replaces baseUrl and path is appended to
     * whichever is used. Unlike getNetworkResponse, a 401 is not treated specially, and only POST,
     * PUT and PATCH attach a body, so a DELETE here sends none.
     */
    @Suppress("DeferredResultUnused", "UNCHECKED_CAST")
    suspend fun <T, U> getListNetworkResponse(
        responseSubType: Class<T>,
        httpRequestMethod: HTTPRequestMethod,
        path: String? = null,
        requestBody: Any? = null,
        completeUrl: String? = null,
        errorResponseType: Class<U> = ErrorResponse::class.java as Class<U>,
        pathParams: Map<String, String>? = null,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, Any?>? = null,
        overrideHeaders: Map<String, Any?>? = null,
        interceptors: Iterable<NetworkInterceptorChain<List<T>>>? = null,
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null
    ): NetworkResponse<List<T>, U> {

        // Throws IllegalStateException when both are null, so the caller must give a path, a full
        // URL or both.
        check(path != null || completeUrl != null)

        val url: String = if (completeUrl != null) (completeUrl) else this.baseUrl
        // Shadows the parameter. Example: completeUrl "host/api/" with path "orders" gives
        // "host/api/orders"; with path null the URL is used as is.
        val completeUrl: String = if (path != null) (url + path) else url
        val requestBuilder = RequestPOJO.Builder<List<T>>(httpRequestMethod, completeUrl)
        requestBuilder.addInterceptor(interceptor)
        // Supplies both the List class and the element class so the response can be parsed into a
        // typed List<T>.
        requestBuilder.addResponseTypeInstance(List::class.java, responseSubType)
        if (pathParams != null) {
            requestBuilder.addPathkeyValue(pathParams)
        }
        val filteredQueryParams = queryParams?.filterValues { it != null }
        filteredQueryParams?.let {
            requestBuilder.addQueryParams(it)
        }

        if (headers != null) {
            requestBuilder.addHeaders(headers)
        }

        if (headers != null) {
            requestBuilder.addHeaders(headers)
        }

        if (overrideHeaders != null) {
            requestBuilder.addInterceptor(HeaderOverrideInterceptor<List<T>>(overrideHeaders))
        }

        interceptors?.forEach { interceptor ->
            requestBuilder.addInterceptor(interceptor)
        }

        if (networkClientPropertyBuilder != null) {
            requestBuilder.setNetworkClientProperty(networkClientPropertyBuilder)
        }

        when (httpRequestMethod) {
            HTTPRequestMethod.POST, HTTPRequestMethod.PUT, HTTPRequestMethod.PATCH -> requestBuilder.addRequestBody(checkNotNull(requestBody))
            else -> {}
        }

        val nonNullRequestPOJO = requestBuilder.build() as RequestPOJO<List<T>>
        // The listener resumes the coroutine at most once; the isActive checks stop a resume after
        // the caller has cancelled.
        return suspendCancellableCoroutine { cancellableContinuation ->
            HttpRequestFactory.request<List<T>>(
                nonNullRequestPOJO,
                object : OnResponseListener<List<T>> {
                    override fun onNetworkResponse(response: BaseDTO<List<T>>) {
                        val statusCode = response.httpStatusCode
                        val isSuccess = statusCode in 200..299
                        try {
                            // Branches are tried in order and the first match wins, so a 2xx with
                            // a parsed body never reaches the error-body parsing below.
                            if (isSuccess && response.response != null && cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWith(
                                    Result.success(NetworkResponse.Success(response.response))
                                )
                            } else if ((response.httpStatusCode) < 400 && response.response != null && cancellableContinuation.isActive) {
                                // Catches any status below 400 with a parsed body that the first
                                // branch missed, such as 304 or 0.
                                cancellableContinuation.resumeWith(
                                    Result.success(NetworkResponse.Success(response.response))
                                )
                            } else if (response.error is IOException && cancellableContinuation.isActive) {
                                // Reached only when no parsed body qualified above; a transport
                                // failure becomes NetworkError instead of an exception.
                                cancellableContinuation.resumeWith(
                                    Result.success(
                                        NetworkResponse.NetworkError(
                                            response.error as IOException
                                        )
                                    )
                                )
                            } else if (!response.responseasString.isNullOrBlank() && cancellableContinuation.isActive) {
                                // A non-blank body on a failed call is parsed as errorResponseType
                                // and returned as ServerError with the status code; if Gson
                                // throws, the exception is wrapped in InternalError.
                                runCatching {
                                    Gson().fromJson(response.responseasString, errorResponseType)
                                }.onSuccess { errorResponse ->
                                    cancellableContinuation.resumeWith(
                                        Result.success(
                                            NetworkResponse.ServerError(
                                                errorResponse, response.httpStatusCode
                                            )
                                        )
                                    )
                                }.onFailure {
                                    cancellableContinuation.resumeWith(
                                        Result.success(NetworkResponse.InternalError(it))
                                    )
                                }
                                // Leaves onNetworkResponse right after the parse outcome has been
                                // delivered.
                                return
                            } else if (cancellableContinuation.isActive) {
                                // Nothing usable arrived, with no parsed body, no IOException and
                                // no error text, so the caller receives a bare
                                // IllegalStateException inside InternalError.
                                cancellableContinuation.resumeWith(
                                    Result.success(
                                        NetworkResponse.InternalError(IllegalStateException())
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // An exception thrown while handling the response is logged with the
                            // path and then rethrown into the coroutine, so the suspending call
                            // throws instead of returning a NetworkResponse.
                            Log.e(this@NetworkAssistant.tag, "Request = $path")
                            e.printStackTrace()
                            if (cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWithException(e)
                            }
                        }
                    }
                })
        }
    }


    /**
     * Sends a single-object request and suspends until the listener fires. url is used as the path
     * appended to completeUrl, or to baseUrl when completeUrl is null, through buildRequest. A 401
     * is checked before any success test: it forces a logout and is reported as ServerError.
     */
    @Suppress("DeferredResultUnused", "UNCHECKED_CAST")
    suspend fun <T, U> getNetworkResponse(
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
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null
    ): NetworkResponse<T, U> {

        // Same precondition as the list variant: at least one of url and completeUrl must be
        // non-null, or IllegalStateException is thrown.
        check(url != null || completeUrl != null)
        val pojo = buildRequest(
            responseType, httpRequestMethod, requestBody, url,
            completeUrl ?: baseUrl,
            pathParams,
            queryParams,
            headers,
            overrideHeaders,
            interceptors,
            networkClientPropertyBuilder
        )

        return suspendCancellableCoroutine { cancellableContinuation ->
            HttpRequestFactory.request<T>(
                pojo,
                object : OnResponseListener<T> {
                    override fun onNetworkResponse(response: BaseDTO<T>) {
                        val statusCode = response.httpStatusCode
                        val isSuccess = statusCode in 200..299
                        try {
                            if (response.httpStatusCode == 401) {
                                // Logout is requested before the body is parsed, so it happens
                                // even when the error body cannot be decoded.
                                communicator?.forceLogoutUser()
                                val errorBody: String = response.responseasString
                                runCatching {
                                    Gson().fromJson(errorBody, errorResponseType)
                                }.onSuccess { errorResponse ->
                                    cancellableContinuation.resumeWith(
                                        Result.success(
                                            NetworkResponse.ServerError(
                                                errorResponse, response.httpStatusCode
                                            )
                                        )
                                    )
                                }.onFailure {
                                    cancellableContinuation.resumeWith(
                                        Result.success(NetworkResponse.InternalError(it))
                                    )
                                }
                                return
                            } else if (isSuccess && response.response != null && cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWith(
                                    Result.success(NetworkResponse.Success(response.response))
                                )
                            } else if ((response.httpStatusCode in 1..399) && response.response != null && cancellableContinuation.isActive) {
                                // Unlike the list variant, this range starts at 1, so a status of
                                // 0 with a parsed body falls through to the IOException and
                                // error-body checks.
                                cancellableContinuation.resumeWith(
                                    Result.success(NetworkResponse.Success(response.response))
                                )
                            } else if (response.error is IOException && cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWith(
                                    Result.success(
                                        NetworkResponse.NetworkError(
                                            response.error as IOException
                                        )
                                    )
                                )
                            } else if (!response.responseasString.isNullOrBlank() && cancellableContinuation.isActive) {
                                runCatching {
                                    Gson().fromJson(response.responseasString, errorResponseType)
                                }.onSuccess { errorResponse ->
                                    cancellableContinuation.resumeWith(
                                        Result.success(
                                            NetworkResponse.ServerError(
                                                errorResponse, response.httpStatusCode
                                            )
                                        )
                                    )
                                }.onFailure {
                                    cancellableContinuation.resumeWith(
                                        Result.success(NetworkResponse.InternalError(it))
                                    )
                                }
                                return
                            } else if (cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWith(
                                    Result.success(NetworkResponse.InternalError(IllegalStateException()))
                                )
                            }

                        } catch (e: Exception) {
                            // Logs the HTTP method and the URL part the caller supplied, then
                            // rethrows into the coroutine.
                            Log.e(tag, "$httpRequestMethod Request = ${url ?: completeUrl}")
                            e.printStackTrace()
                            if (cancellableContinuation.isActive) {
                                cancellableContinuation.resumeWithException(e)
                            }
                        }
                    }
                }
            )
        }

    }

    /**
     * RxJava counterpart of getNetworkResponse. The Single is lazy, so no request is sent until it
     * is subscribed, and each subscription sends a new request. A 401 forces a logout but the
     * error body is not parsed, unlike the suspend variant.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, U> getSingleNetworkResponse(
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
        networkClientPropertyBuilder: NetworkClientPropertyBuilder? = null
    ): Single<NetworkResponse<T, U>> {
        check(url != null || completeUrl != null)
        val requestPOJO = buildRequest(
            responseType, httpRequestMethod, requestBody, url, completeUrl ?: baseUrl,
            pathParams, queryParams, headers, overrideHeaders, interceptors, networkClientPropertyBuilder
        )
        // Emits the raw response once the request completes
        return Single.create<BaseDTO<T>> { emitter ->
            HttpRequestFactory.request<T>(
                requestPOJO,
                object : OnResponseListener<T> {
                    override fun onNetworkResponse(response: BaseDTO<T>) {
                        // The raw response is emitted unclassified; all status handling happens in
                        // the map step below, off the listener callback.
                        emitter.onSuccess(response)
                    }
                })
        }.map {
            val statusCode = it.httpStatusCode
            val isSuccess = statusCode in 200..299
            when {
                // After the logout, a 401 maps to NetworkError only if the transport failed, and
                // to InternalError otherwise, whatever the body says.
                it.httpStatusCode == 401 -> {
                    communicator?.forceLogoutUser()
                    val error = it.error
                    if (error is IOException) NetworkResponse.NetworkError(error)
                    else NetworkResponse.InternalError(IllegalStateException())
                }
                isSuccess && it.response != null -> NetworkResponse.Success(it.response)
                // Unlike the suspend variants, any status from 1 to 399 is Success here even when
                // it.response is null, so subscribers must allow a null body.
                it.httpStatusCode in 1..399 -> NetworkResponse.Success(it.response)
                // Only reached for status 0 or codes of 400 and above.
                it.error is IOException -> NetworkResponse.NetworkError(it.error as IOException)
                else -> {
                    // A failure with no error text has nothing to parse, so it is reported as
                    // InternalError.
                    if (it.responseasString.isNullOrBlank()) {
                        NetworkResponse.InternalError(IllegalStateException())
                    } else {
                        // A parsed body becomes ServerError with the status; a Gson exception is
                        // folded into InternalError instead of failing the Single.
                        runCatching {
                            Gson().fromJson(it.responseasString, errorResponseType)
                        }.map { errorResponse ->
                            NetworkResponse.ServerError(
                                errorResponse, it.httpStatusCode
                            )
                        }.fold({
                            // Here it is the ServerError built by map, not the BaseDTO from the
                            // outer lambda.
                            it
                        }) { throwable ->
                            NetworkResponse.InternalError(throwable)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Header name and media type for form-encoded bodies, such as the string built by
         * getEncodedRequestBody.
         */
        const val contentTypeKey = "content-type"
        const val formUrlEncoded = "application/x-www-form-urlencoded"

        /**
         * Looks up a URL from RBUrlProvider by key; most units share one key and RAILS uses its
         * own.
         */
        fun getBaseUrl(businessUnit: BusinessUnit): String = when (businessUnit) {
            BusinessUnit.BUS, BusinessUnit.FERRY, BusinessUnit.PILGRIMAGE, BusinessUnit.BUS_PASS, BusinessUnit.ACTIVITIES, BusinessUnit.METRO, BusinessUnit.METRO_PREPROD -> RBUrlProvider.getUrl("cApiUrl")
            BusinessUnit.RAILS -> RBUrlProvider.getUrl("rails_base_url")
            BusinessUnit.OPEN_TICKET -> TODO()
            BusinessUnit.BUS_HIRE -> TODO()
            BusinessUnit.R_POOL -> TODO()
            BusinessUnit.ONDC_MOBILITY -> TODO()
        }

        /**
         * Builds key=value pairs joined by '&', each part URL-encoded as UTF-8 in the map's
         * iteration order. For example {"a b" to "x&y", "c" to "1"} gives "a+b=x%26y&c=1", and an
         * empty map gives "". The shown paths always return a string, never null.
         */
        fun getEncodedRequestBody(formPostRequest: Map<String, String>): String? {
            val encodedFormPostRequest = StringBuilder()
            try {
                var isFirstValue = true
                for ((key, value) in formPostRequest) {
                    // Keeps the flag false after the first pair and puts '&' before every later
                    // pair, so the result has no leading or trailing separator.
                    isFirstValue = if (isFirstValue) false else {
                        encodedFormPostRequest.append("&");false
                    }
                    encodedFormPostRequest.append(URLEncoder.encode(key, "UTF-8"))
                    encodedFormPostRequest.append("=")
                    encodedFormPostRequest.append(URLEncoder.encode(value, "UTF-8"))
                }
                return encodedFormPostRequest.toString()
            } catch (e: UnsupportedEncodingException) {
                // On an encoding error the pairs encoded so far are returned, not an empty string.
                return encodedFormPostRequest.toString()
            }
        }
    }

}
