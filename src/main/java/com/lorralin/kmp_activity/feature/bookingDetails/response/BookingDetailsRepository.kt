/*
 * Fetches booking details and ticket files over a Ktor client and returns every outcome as an
 * ApiResponse value instead of throwing. Both methods take the same path: they build a GET request
 * and treat status 200 as success. Any other status has its body decoded as ErrorResponse. Thrown
 * exceptions are mapped by the first matching catch clause to HttpError, SerializationError,
 * NetworkError or GenericError. The injected client is the only shared state.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.response

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.bookingDetails.model.BookingDetailsResponse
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
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.SerializationException
import java.io.IOException

/**
 * The default builds a client through HttpClientFactory, so callers that pass nothing get its base
 * URL and plugins.
 */
class BookingDetailsRepository(httpClient: HttpClient = HttpClientFactory().create()) {
    val client: HttpClient = httpClient

    suspend fun getBookingDetailsResults(itemUuid: String?):
            ApiResponse<BookingDetailsResponse, ErrorResponse> {
        try {
            // When itemUuid is null no path is set, and the GET goes to the client's base URL as
            // configured.
            val response = client.request {
                url {
                    method = HttpMethod.Get
                    if (itemUuid != null) {
                        path("api/exp/ticket/v1/$itemUuid")
                    }
                    contentType(ContentType.Application.Json)
                }
            }
            return when {

                // Only exactly 200 is success. A 201 or 204 falls into the error branch and is
                // decoded as ErrorResponse.
                response.status.value == 200 -> {
                    val bookingDetailsResponse: BookingDetailsResponse =
                        response.call.body<BookingDetailsResponse>()
                    ApiResponse.Success(bookingDetailsResponse)
                }

                else -> {
                    // If a non-200 body is not valid ErrorResponse JSON, the resulting
                    // SerializationException is caught below and becomes a SerializationError.
                    val errorResponse = response.call.body<ErrorResponse>()
                    // The server sends code as a string. For example, "404" becomes 404, while a
                    // non-numeric value such as "E12" becomes 0.
                    ApiResponse.Error.HttpError(
                        code = errorResponse.code.toIntOrNull() ?: 0,
                        errorBody = errorResponse.detailedMessage,
                        errorMessage = errorResponse.message
                    )

                }
            }


        } catch (e: ClientRequestException) {
            // Ktor throws this for 4xx statuses when response validation is enabled on the client.
            // In that case the raw body is read as a String instead of ErrorResponse.
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.call.body<String?>(),
                errorMessage = e.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing")
            )

        } catch (e: HttpExceptions) {
            // HttpExceptions carries its own response, whose status comes from
            // getExceptionStatusCode.
            val code = e.getExceptionStatusCode()
            return ApiResponse.Error.HttpError(
                code = code,
                errorBody = e.response.call.body<String?>(),
                errorMessage = e.message
            )

        } catch (e: SerializationException) {
            // Catch order matters: the specific types above must come before the Exception clause,
            // or they would be swallowed as GenericError.
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )

        } catch (e: IOException) {
            // IOException covers connection failures, and is reported with the offline message.
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )

        } catch (
            e: Exception
        ) {
            // Anything not matched above ends here, so this method does not throw the exceptions
            // these clauses catch.
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )

        }
    }

    /**
     * Mirrors getBookingDetailsResults, but returns the raw response bytes instead of a decoded
     * model.
     */
    suspend fun getTicketDownload(itemUuid: String?, ticketType: String):
            ApiResponse<ByteReadChannel, ErrorResponse> {
        try {
            val response = client.request {
                url {
                    method = HttpMethod.Get
                    if (itemUuid != null) {
                        // ticketType and itemUuid are inserted as the last two path segments after
                        // the fixed prefix.
                        path("api/exp/ticket/v1/GetInfo/MYS/MOBILE_WEB/${ticketType}/${itemUuid}")
                    }
                    contentType(ContentType.Application.Json)
                }
            }
            return when {
                response.status.value == 200 -> {
                    // The body is taken as a ByteReadChannel, so the caller reads the ticket bytes
                    // from this channel.
                    val bookingDetailsResponse: ByteReadChannel =
                        response.call.body<ByteReadChannel>()
                    ApiResponse.Success(bookingDetailsResponse)
                }

                else -> {
                    // Error bodies are still decoded as ErrorResponse, even though success bodies
                    // are binary.
                    val errorResponse = response.call.body<ErrorResponse>()
                    ApiResponse.Error.HttpError(
                        code = errorResponse.code.toIntOrNull() ?: 0,
                        errorBody = errorResponse.detailedMessage,
                        errorMessage = errorResponse.message
                    )
                }
            }
        } catch (e: ClientRequestException) {
            // Same mapping as the booking details request, with the raw body text kept as
            // errorBody.
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.call.body<String?>(),
                errorMessage = e.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing")
            )

        } catch (e: HttpExceptions) {
            val code = e.getExceptionStatusCode()
            return ApiResponse.Error.HttpError(
                code = code,
                errorBody = e.response.call.body<String?>(),
                errorMessage = e.message
            )

        } catch (e: SerializationException) {
            // On a 200 response the binary body is not deserialized, so this clause only catches
            // failures from the error branch.
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )

        } catch (e: IOException) {
            // A dropped connection while the request is sent is reported with the offline message.
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )

        } catch (
            e: Exception
        ) {
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )

        }
    }

}
