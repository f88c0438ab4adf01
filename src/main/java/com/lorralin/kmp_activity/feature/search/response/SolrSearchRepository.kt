/*
 * Fetches search suggestions for the ACTIVITIES line of business from a personalization endpoint
 * and returns the result as an ApiResponse instead of throwing. One suspend method sends a GET
 * request, decodes the body as SearchSuggestionResponse on status 200 or as ErrorResponse
 * otherwise, and turns each caught exception type into its matching error variant.
 */
package com.lorralin.kmp_activity.feature.search.response

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.search.model.SearchSuggestionResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * A client can be passed in; otherwise one is built through HttpClientFactory when the repository
 * is created.
 */
class SolrSearchRepository(private val httpClient: HttpClient = HttpClientFactory().create()) {

    suspend fun getSolrSearchSuggestions(): ApiResponse<SearchSuggestionResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    // Only path and query are set here; scheme and host are left to the client's
                    // configuration.
                    path("api/personalization/v1/citybpSuggestion")
                    parameters.append("lob", "ACTIVITIES")
                    contentType(ContentType.Application.Json)
                }
            }

            // Only exactly 200 counts as success, so a 204 or other 2xx reply is decoded as
            // ErrorResponse.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body<SearchSuggestionResponse>())
            } else {
                val errorResponse = response.body<ErrorResponse>()
                // A non-numeric code such as "E42" fails toIntOrNull and is reported as 0.
                ApiResponse.Error.HttpError(
                    errorResponse.code.toIntOrNull() ?: 0,
                    errorResponse.detailedMessage,
                    errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            // The raw error body is read as a string, so a body that doesn't match ErrorResponse
            // can't break this path.
            ApiResponse.Error.HttpError(getRequestStatusCode(e), e.response.body<String?>(), e.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing"))
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(getExceptionStatusCode(e), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            // CancellationException is itself an Exception, so it must be rethrown here or
            // coroutine cancellation would be swallowed and reported as a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }
}
