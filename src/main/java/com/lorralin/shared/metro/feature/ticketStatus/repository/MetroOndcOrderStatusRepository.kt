package com.lorralin.shared.metro.feature.ticketStatus.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.ticketStatus.model.MetroOndcOrderStatusResponse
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
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlin.text.toIntOrNull

/**
 * Fetches the status of an ONDC metro ticket order.
 *
 * The [orderUuid] is the order UUID used to identify the metro ticket order.
 */
class MetroOndcOrderStatusRepository(
    private val httpClient: HttpClient = HttpClientFactory().create()
) {
    /**
     * Sends a GET for one order and turns every Exception thrown while requesting or parsing into
     * an ApiResponse.Error variant instead of rethrowing it. The catch clauses are tried in order,
     * so the specific types below are matched before the final Exception branch.
     */
    suspend fun getOndcMetroOrderStatus(
        orderUuid: String
    ): ApiResponse<MetroOndcOrderStatusResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    // The order id becomes the last path segment; for example, id abc gives
                    // metro/ticket/status/abc.
                    path("metro/ticket/status/$orderUuid")
                    contentType(ContentType.Application.Json)
                }
            }
            // Only status 200 counts as success. Any other status that reaches here, such as 201
            // or 204, has its body parsed as ErrorResponse.
            if (response.status.value == 200) {
                val success: MetroOndcOrderStatusResponse = response.body()
                ApiResponse.Success(success)
            } else {
                val error = response.body<ErrorResponse>()
                // A non-numeric error code such as E42 becomes 0 through toIntOrNull.
                ApiResponse.Error.HttpError(
                    error.code.toIntOrNull() ?: 0,
                    error.detailedMessage,
                    error.message
                )
            }
        } catch (throwable: ClientRequestException) {
            // Reads the body from the exception's response as the error payload. The message gets
            // the prefix Status Code: and the suffix - API Key Missing.
            val statusCode = throwable.getRequestStatusCode()
            ApiResponse.Error.HttpError(
                statusCode,
                throwable.response.body(),
                buildClientErrorMessage(
                    throwable,
                    StringBuilder("Status Code: "),
                    " - API Key Missing"
                )
            )
        } catch (throwable: HttpExceptions) {
            // Passes through the status value and body carried by the exception's own response.
            ApiResponse.Error.HttpError(
                throwable.response.status.value,
                throwable.response.body(),
                throwable.message
            )
        } catch (throwable: SerializationException) {
            // A body that fails to deserialize in either branch ends up here, with a fixed
            // fallback text for the user.
            ApiResponse.Error.SerializationError(
                throwable.message, "Something went wrong"
            )
        } catch (throwable: IOException) {
            // Failures at the I/O level are shown to the user as being offline.
            ApiResponse.Error.NetworkError(
                throwable.message,
                "You’re offline. Check your internet connection"
            )
        } catch (throwable: Exception) {
            // Any other Exception that no clause above matched becomes a GenericError.
            ApiResponse.Error.GenericError(
                throwable.message, "Something went wrong"
            )
        }
    }
}
