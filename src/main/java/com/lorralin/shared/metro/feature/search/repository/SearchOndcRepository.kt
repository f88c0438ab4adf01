/*
 * Fetches metro search suggestions over HTTP and turns every outcome into an ApiResponse value, so
 * callers never see exceptions apart from coroutine cancellation. The single suspend method builds
 * a GET request whose protocol, host and path all switch on metroModuleConfig.debugMode. It then
 * appends the non-null query parameters and decodes either a SearchResultOndcResponse or an
 * ErrorResponse, depending on the status code. Thrown exceptions are mapped to HttpError,
 * SerializationError, NetworkError or GenericError.
 */
package com.lorralin.shared.metro.feature.search.repository

import com.lorralin.shared.metro.feature.search.model.SearchResultOndcResponse
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.ErrorResponse
import com.lorralin.shared.metro.network.HttpClientFactory
import com.lorralin.shared.metro.network.HttpExceptions
import com.lorralin.shared.metro.redux.states.metroModuleConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException

/**
 * The default client comes from HttpClientFactory().create(true), and a caller can pass its own
 * client instead.
 */
class SearchOndcRepository(private val httpClient: HttpClient = HttpClientFactory().create(true)) {

    /**
     * Searches ONDC using Solr-style query string parameters (q, citycode, limit).
     */
     suspend fun getSolrSearchResults(
        query: String? = "",
        cityCode: String? = "",
        limit: String? = ""
    ): ApiResponse<SearchResultOndcResponse, ErrorResponse> {
        try {
            val response = httpClient.request {
                method = HttpMethod.Get
                url {
                    // debugMode is read separately for protocol, path and host, so all three
                    // branches must be changed together or the request mixes settings from both
                    // modes.
                    protocol = if (metroModuleConfig.debugMode) {
                        URLProtocol.HTTP
                    } else {
                        URLProtocol.HTTPS
                    }

                    // Build the base path depending on debug mode

                    val path = if (metroModuleConfig.debugMode) {
                        "v1/getMetroSuggestion"
                    } else {
                        "pathfinder/v1/getMetroSuggestion"
                    }
                    val host = if (metroModuleConfig.debugMode) {
                        "10.5.10.113:3000"
                    } else {
                        "www.metro-suggest.example"
                    }

                    // The explicit this is required because the local val host shadows the URL
                    // builder's host property.
                    this.host = host
                    path(path)

                    // Inject query parameters
                    query?.let { parameters.append("q", it) }
                    // A null argument leaves its parameter out entirely, while the empty-string
                    // defaults still append it, so calling with no arguments sends q, citycode and
                    // limit with empty values.
                    cityCode?.let { parameters.append("citycode", it) }
                    limit?.let { parameters.append("limit", it) }
                }
                contentType(ContentType.Application.Json)
            }
            // Only exactly 200 counts as success; a 201 or 204 takes the error branch and its body
            // is decoded as ErrorResponse.
            if (response.status.value == 200) {
                return ApiResponse.Success(response.body<SearchResultOndcResponse>())
            } else {
                val errorBody = response.body<ErrorResponse>()
                // A non-numeric error code such as "E12" becomes 0 through toIntOrNull.
                return ApiResponse.Error.HttpError(
                    errorBody.code.toIntOrNull() ?: 0,
                    errorBody.detailedMessage,
                    errorBody.message
                )
            }
        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                e.message
            )
        } catch (e: SerializationException) {
            // A body that fails to decode in either the success branch or the error branch ends up
            // here.
            return ApiResponse.Error.SerializationError(
                e.message,
                "Something went wrong"
            )
        } catch (e: IOException) {
            return ApiResponse.Error.NetworkError(
                e.message,
                "You\u2019re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // CancellationException is itself an Exception, so it must be rethrown here or
            // cancellation would be swallowed and returned as a GenericError.
            if (e is CancellationException) throw e
            return ApiResponse.Error.GenericError(
                e.message,
                "Something went wrong"
            )
        }
    }
}
