/*
 * Fetches metro personalization home data for one city over HTTP and turns the result into an
 * ApiResponse instead of throwing. The one suspend method sends the request and then maps the
 * status code or the caught exception to Success, HttpError, SerializationError, NetworkError or
 * GenericError. The catch clauses go from most to least specific, so the final Exception clause
 * only sees what the earlier ones let through.
 */
package com.lorralin.shared.metro.feature.metroBooking.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.metroBooking.model.MetroHomeResponse
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.ErrorResponse
import com.lorralin.shared.metro.network.HttpClientFactory
import com.lorralin.shared.metro.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.SerializationException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Callers may pass their own HttpClient; otherwise a client built by HttpClientFactory is used.
 */
class MetroPerzRepository(
    private val httpClient: HttpClient = HttpClientFactory().create()
) {
    suspend fun fetchHomeData(cityName: String): ApiResponse<MetroHomeResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    // The city name is appended to the path as given, for example "Delhi" gives
                    // ".../metro/Delhi".
                    path("api/personalization/v1/triprewardsdata/metro/" + cityName)
                    contentType(ContentType.Application.Json)
                }
            }
            // Only exactly 200 counts as success; any other status, such as 201, is read as an
            // ErrorResponse body.
            when (response.status.value) {
                200 -> {
                    val responseBody = response.body<MetroHomeResponse>()
                    ApiResponse.Success(responseBody)
                }
                else -> {
                    val errorResponse = response.body<ErrorResponse>()
                    // A code that is not numeric becomes 0, so "404" gives 404 but "E12" gives 0.
                    ApiResponse.Error.HttpError(
                        errorResponse.code.toIntOrNull() ?: 0,
                        errorResponse.detailedMessage,
                        errorResponse.message,
                    )
                }
            }
        } catch (e: ClientRequestException) {
            val httpStatusCode = e.getRequestStatusCode()
            val errrBody = e.response.body<String?>()

            // The message helper gets a builder that starts with "Status Code: " and the suffix "
            // - API Key Missing".
            val message = buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing")
            ApiResponse.Error.HttpError(
                httpStatusCode,
                errrBody,
                message
            )
        } catch (e: HttpExceptions) {
            val httpStatusCode = e.response.status.value
            val errrBody = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                httpStatusCode,
                errrBody,
                e.message
            )
        } catch (e: SerializationException) {
            // The exception text comes first, followed by a fixed message for the user.
            ApiResponse.Error.SerializationError(
                e.message,
                "Something went wrong"
            )
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(
                e.message,
                "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation keeps propagating and is not
            // reported as a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                e.message,
                "Something went wrong"
            )
        }
    }
}
