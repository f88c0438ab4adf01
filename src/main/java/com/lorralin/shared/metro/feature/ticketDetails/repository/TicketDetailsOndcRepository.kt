/*
 * Calls the metro ticket backend to cancel a ticket and to fetch a ticket's details, turning each
 * call's outcome into an ApiResponse instead of letting exceptions escape. Both methods use the
 * same HttpClient, build one request each and treat status 200 as the only success. Any other
 * status has its body read as an ErrorResponse. Thrown exceptions are sorted by type into HTTP,
 * serialization, network or generic errors, each with a user-facing text.
 */
package com.lorralin.shared.metro.feature.ticketDetails.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcRequest
import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcResponse
import com.lorralin.shared.metro.feature.ticketDetails.model.TicketDetailsOndcResponse
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.ErrorResponse
import com.lorralin.shared.metro.network.HttpClientFactory
import com.lorralin.shared.metro.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.SerializationException

/**
 * The client defaults to one built by HttpClientFactory, and a different one can be passed in;
 * requests here set only a path, so everything else comes from the client's own configuration.
 */
class TicketDetailsOndcRepository(
    private val httpClient: HttpClient = HttpClientFactory().create(),
) {

    /**
     * API to request cancellation of a ticket.
     */
    suspend fun geTicketCancellationOndc(
        requestBody: TicketCancellationOndcRequest?,
    ): ApiResponse<TicketCancellationOndcResponse, ErrorResponse> {
        // The try is used as an expression, so every branch, each catch included, yields an
        // ApiResponse value.
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("metro/cancel")
                    // The request object is sent as the body, declared as JSON by the content type
                    // set next.
                    setBody(requestBody)
                    contentType(ContentType.Application.Json)
                }
            }

            // Only exactly 200 counts as success, so a 201 or 204 falls into the error branch and
            // its body is parsed as ErrorResponse.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body<TicketCancellationOndcResponse>())
            } else {
                // If this body can't be decoded as ErrorResponse, the SerializationException catch
                // below handles it.
                val errorBody: ErrorResponse = response.body()
                // A non-numeric code such as "E42" becomes 0 through toIntOrNull.
                ApiResponse.Error.HttpError(
                    errorBody.code.toIntOrNull() ?: 0,
                    errorBody.detailedMessage,
                    errorBody.message
                )
            }

        } catch (ex: ClientRequestException) {
            // The raw response text becomes the error message, while buildClientErrorMessage forms
            // the detailed message from the "Status Code: " prefix and the " - API Key Missing"
            // suffix.
            val statusCode = ex.getRequestStatusCode()
            val errorMessage = ex.response.body<String?>()
            val detailedMessage = ex.buildClientErrorMessage(
                StringBuilder("Status Code: "),
                " - API Key Missing"
            )
            ApiResponse.Error.HttpError(
                statusCode,
                errorMessage,
                detailedMessage
            )
        } catch (ex: HttpExceptions) {
            // HttpExceptions carries a response, so its status and body text are reported together
            // with the exception message.
            ApiResponse.Error.HttpError(
                ex.response.status.value,
                ex.response.body<String?>(),
                ex.message
            )
        } catch (ex: SerializationException) {
            // Failures to decode either a success body or an error body end up here.
            ApiResponse.Error.SerializationError(ex.message, "Something went wrong")
        } catch (ex: java.io.IOException) {
            // An IOException is reported as lost connectivity.
            ApiResponse.Error.NetworkError(ex.message, "You’re offline. Check your internet connection")
        } catch (ex: Exception) {
            // Anything not matched above becomes a GenericError; this catch must stay last, or it
            // would take over the more specific ones.
            ApiResponse.Error.GenericError(ex.message, "Something went wrong")
        }
    }

    /**
     * API to fetch ticket details based on order uuid.
     */
    suspend fun geTicketDetailsOndc(
        orderUuid: String?,
    ): ApiResponse<TicketDetailsOndcResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    // The uuid is interpolated as is, so a null orderUuid yields the path segment
                    // "null".
                    path("metro/ticket/details/${orderUuid}")
                    contentType(ContentType.Application.Json)
                }
            }
            // Same status handling as the cancellation call: only 200 decodes a
            // TicketDetailsOndcResponse.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body<TicketDetailsOndcResponse>())
            } else {
                val errorBody: ErrorResponse = response.body()
                ApiResponse.Error.HttpError(
                    errorBody.code.toIntOrNull() ?: 0,
                    errorBody.detailedMessage,
                    errorBody.message
                )
            }

        } catch (ex: ClientRequestException) {
            // The error mapping repeats the cancellation call's catches in the same order and with
            // the same texts.
            val statusCode = ex.getRequestStatusCode()
            val errorMessage = ex.response.body<String?>()
            val detailedMessage = ex.buildClientErrorMessage(
                StringBuilder("Status Code: "),
                " - API Key Missing"
            )
            ApiResponse.Error.HttpError(
                statusCode,
                errorMessage,
                detailedMessage
            )
        } catch (ex: HttpExceptions) {
            ApiResponse.Error.HttpError(
                ex.response.status.value,
                ex.response.body<String?>(),
                ex.message
            )
        } catch (ex: SerializationException) {
            ApiResponse.Error.SerializationError(ex.message, "Something went wrong")
        } catch (ex: java.io.IOException) {
            ApiResponse.Error.NetworkError(ex.message, "You’re offline. Check your internet connection")
        } catch (ex: Exception) {
            ApiResponse.Error.GenericError(ex.message, "Something went wrong")
        }
    }
}
