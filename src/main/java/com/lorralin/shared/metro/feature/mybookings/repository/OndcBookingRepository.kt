/*
 * Fetches one page of the user's metro bookings and turns every outcome into an ApiResponse
 * instead of letting exceptions escape. The single suspend method builds a GET request and runs it
 * through the client the class holds. A 200 status yields Success. Any other status is parsed as
 * an ErrorResponse. Exceptions are mapped by type to HttpError, SerializationError, NetworkError
 * or GenericError.
 */
package com.lorralin.shared.metro.feature.mybookings.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.mybookings.model.OndcBookingResponse
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.ErrorResponse
import com.lorralin.shared.metro.network.HttpClientFactory
import com.lorralin.shared.metro.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.SerializationException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The client is the only state; a caller can pass its own instead of the factory default.
 */
class OndcBookingRepository(private val httpClient: HttpClient = HttpClientFactory().create()) {
    suspend fun getOndcBookingsResults(
        pageNumber: Int? = 1,
        status: String = "UPCOMING"
    ): ApiResponse<OndcBookingResponse, ErrorResponse> {
        return try {
            val request = HttpRequestBuilder().apply {
                url {
                    method = HttpMethod.Get
                    path("metro/bookings")
                    // A null pageNumber leaves the parameter out, while status is non-nullable and
                    // so is always sent; the defaults give pageNumber=1&status=UPCOMING.
                    pageNumber?.let { parameters.append("pageNumber", it.toString()) }
                    status?.let { parameters.append("status", it) }
                    contentType(ContentType.Application.Json)
                }
            }
            val response = HttpStatement(request, httpClient).execute()

            when {
                // Only exactly 200 counts as success; for example, 201 or 204 falls to the error
                // branch and its body is read as an ErrorResponse.
                response.status.value == 200 -> {
                    ApiResponse.Success(response.body())
                }

                else -> {
                    // Api error - parse and return as typed error
                    val apiError = response.body<ErrorResponse>()
                    // The server's code is a string, so a non-numeric value such as "E42" becomes
                    // status 0.
                    ApiResponse.Error.HttpError(
                        apiError.code.toIntOrNull() ?: 0,
                        apiError.detailedMessage,
                        apiError.message
                    )
                }
            }
        } catch (e: ClientRequestException) {
            // Handle 4xx errors
            val statusCode = e.getRequestStatusCode()
            // The raw response body is passed on as the detail text.
            val message = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                statusCode,
                message,
                buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing")
            )
        } catch (e: HttpExceptions) {
            // Handle any other HTTP exceptions
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                e.message,
            )
        } catch (e: SerializationException) {
            // JSON parsing failed
            ApiResponse.Error.SerializationError(
                e.message,
                "Something went wrong"
            )
        } catch (e: IOException) {
            // No internet, DNS failure, connection refused, or socket timeout
            ApiResponse.Error.NetworkError(
                e.message,
                "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine actually stops instead of reporting a
            // GenericError.
            if (e is CancellationException) throw e
            // Catch-all for unexpected issues—bail out gracefully
            ApiResponse.Error.GenericError(
                e.message,
                "Something went wrong"
            )
        }
    }
}
