/*
 * Fetches the booking confirmation for one item over Ktor and turns each outcome into an
 * ApiResponse, except coroutine cancellation, which is rethrown. A 200 status decodes the success
 * model. Any other status decodes an ErrorResponse. Thrown exceptions are mapped to typed error
 * variants, and the catch clauses are checked in order, so the more specific ones come first.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.response

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.bookingConfirmation.model.BookinConfirmationResponse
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
 * The client defaults to one built by HttpClientFactory, and a caller can pass a different one.
 */
class BookingConfirmationRepository(
    private val httpClient: HttpClient = HttpClientFactory().create()
) {

    suspend fun getBookingConfirmation(
        itemUuid: String?
    ): ApiResponse<BookinConfirmationResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    path("api/exp/order/v1/details/$itemUuid")
                    contentType(ContentType.Application.Json)
                }
            }

            val status = response.status.value
            // Only exactly 200 counts as success. For example, a 201 or 204 goes to the error
            // branch and must decode as an ErrorResponse.
            if (status == 200) {
                ApiResponse.Success(body = response.body<BookinConfirmationResponse>())
            } else {
                val error = response.body<ErrorResponse>()
                // The server sends the code as text. A non-numeric value such as "E12" becomes 0.
                val errorCode = error.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(
                    code = errorCode,
                    errorBody = error.detailedMessage,
                    errorMessage = error.message

                )
            }

        } catch (e: ClientRequestException) {
            // Ktor throws ClientRequestException for 4xx responses when response validation raises
            // it, so this branch reads the raw body as text rather than as an ErrorResponse.
            ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = buildClientErrorMessage(
                    e, StringBuilder("Status Code: "), " - API Key Missing"
                )
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // A body that fails to decode in either status branch ends up here.
            ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }
}
