/*
 * Fetches the metro city list with a GET request and turns each outcome into an ApiResponse. A 200
 * status is decoded as CitiesResponseData. Any other status that arrives without an exception is
 * decoded as an ErrorResponse. Thrown exceptions are matched by type into HTTP, serialization,
 * network or generic errors, and coroutine cancellation is rethrown.
 */
package com.lorralin.shared.metro.feature.metroBooking.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.metroBooking.model.CitiesResponseData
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

class MetroCityRepository(
    private val httpClient: HttpClient = HttpClientFactory().create()
){
    suspend fun getMetroCityData(): ApiResponse<CitiesResponseData, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method= HttpMethod.Get
                    path("metro/cities")
                    contentType(ContentType.Application.Json)
                }
            }

            // Only exactly 200 counts as success, so a 201 or 204 goes to the error branch and is
            // decoded as an ErrorResponse.
            if(response.status.value== 200) {
                val successBody = response.body<CitiesResponseData>()
                ApiResponse.Success(successBody)

            }else{
                // If this body does not match ErrorResponse, decoding throws a
                // SerializationException, which the catch below reports as a SerializationError.
                val errorResponse=response.body<ErrorResponse>()
                // The code field is a string, so a non-numeric value such as "E12" falls back to
                // status 0.
                ApiResponse.Error.HttpError(
                    errorResponse.code.toIntOrNull() ?: 0,
                    errorResponse.detailedMessage,
                    errorResponse.message
                )

            }
        }catch (e: ClientRequestException) {
            // The raw response body is read as text and used as the detail, together with a
            // message built from the status code and a fixed suffix.
            val errorBody = e.getRequestStatusCode()
            val errorResponse = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                errorBody,
                errorResponse,
                e.buildClientErrorMessage(
                    StringBuilder("Status Code: "), " - API Key Missing"
                )
            )
        }catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                e.message
            )
        }catch (e: SerializationException) {
            // Covers failed decoding of either the success body or the error body.
            ApiResponse.Error.SerializationError(
                e.message,
                "Something went wrong"
            )
        }catch (e: IOException) {
            ApiResponse.Error.NetworkError(
                e.message,
                "You’re offline. Check your internet connection"
            )
        }catch (e: Exception) {
            // Rethrowing keeps cancellation propagating instead of being reported as a
            // GenericError. This catch must stay last, after the more specific ones.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                e.message,
                "Something went wrong"
            )
        }
    }
}
