/*
 * Fetches search suggestions over HTTP and turns every outcome into an ApiResponse, so callers get
 * no exception other than cancellation. A GET request is built with host, protocol and path chosen
 * by activityConfig.debugMode. The body is decoded as SearchResultResponse on status 200 and as
 * ErrorResponse otherwise. Thrown exceptions are mapped to the matching error variant.
 */
package com.lorralin.kmp_activity.feature.search.response

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.search.model.SearchResultResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions
import com.lorralin.kmp_activity.redux.activityConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The default client comes from HttpClientFactory with isSearchCall set, and any other HttpClient
 * can be passed in its place.
 */
class SearchRepository(
    private val httpClient: HttpClient = HttpClientFactory().create(
        isSearchCall = true
    )
) {

    /**
     * A null query sends the request with no q parameter at all.
     */
    suspend fun getSolrSearchResults(query: String?): ApiResponse<SearchResultResponse, ErrorResponse> =
        try {

            val response = httpClient.request {
                url {
                    // Path, host and protocol each read the same debugMode flag, so they switch
                    // together between the debug and release targets.
                    val path = if (activityConfig.debugMode) "v1/getExpSuggestion" else "pathfinder/v1/getExpSuggestion"
                    host =
                        if (activityConfig.debugMode) "10.5.10.113:3000" else "www.tripsearch.example"
                    protocol = if (activityConfig.debugMode) URLProtocol.HTTP else URLProtocol.HTTPS
                    method = HttpMethod.Get
                    path(path)
                    query?.let {
                        parameters.append("q", it)
                    }
                    contentType(ContentType.Application.Json)
                }
            }

            // Only exactly 200 counts as success, so any other status, including other 2xx codes,
            // is read as an ErrorResponse body.
            if (response.status.value == 200) {
                val responseData = response.body<SearchResultResponse>()
                ApiResponse.Success(responseData)
            } else {
                val errorResponse: ErrorResponse = response.body()
                // The code string becomes an Int when it is numeric, so "404" gives 404, and
                // anything unparseable such as "abc" gives 0.
                ApiResponse.Error.HttpError(
                    errorResponse.code.toIntOrNull() ?: 0,
                    errorResponse.detailedMessage,
                    errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body(),
                errorMessage = e.buildClientErrorMessage(
                    StringBuilder("Status Code: "),
                    " - API Key Missing"
                )
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // This branch is also reached when a non-200 body cannot be decoded as ErrorResponse.
            ApiResponse.Error.SerializationError(e.message,"Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            // CancellationException is rethrown so that coroutine cancellation is not turned into
            // a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
}
