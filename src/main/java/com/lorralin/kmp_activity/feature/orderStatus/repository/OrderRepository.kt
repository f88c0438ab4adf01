/*
 * Fetches one order's status over HTTP and turns each outcome, except coroutine cancellation, into
 * an ApiResponse value, so callers branch on the result instead of catching exceptions. A 200
 * reply is decoded as OrderStatusResponse and any other status as ErrorResponse. Thrown exceptions
 * are mapped by type: 4xx client errors, HttpExceptions, JSON parse failures, connectivity
 * failures and everything else each get their own error variant.
 */
package com.lorralin.kmp_activity.feature.orderStatus.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.orderStatus.model.OrderStatusResponse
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
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import java.io.IOException

/**
 * The client defaults to one built by HttpClientFactory, and a different client can be passed in
 * its place.
 */
class OrderRepository(
    private val httpClient: HttpClient = HttpClientFactory().create()
) {

    suspend fun getOrderStatus(
        orderId: String,
        pollingInterval: Int
    ): ApiResponse<OrderStatusResponse, ErrorResponse> {

        return try {

            val response = httpClient.request {
                url {
                    // Define the HTTP method and endpoint path.
                    method = HttpMethod.Get
                    // The orderId is appended to the path as given, so an empty id gives a path
                    // ending in "getOrderStatus/".
                    path("api/exp/order/v1/getOrderStatus/$orderId")
                    contentType(ContentType.Application.Json)

                }
            }
            // Only exactly 200 counts as success, so a 201 or 204 reply falls to the else branch
            // and is decoded as ErrorResponse.
            if (response.status.value == 200) {
                val orderStatusResponse: OrderStatusResponse = response.call.body()
                ApiResponse.Success(orderStatusResponse)
            } else {
                // API returned an error response even though it wasn't an exception
                val errorResponse: ErrorResponse = response.call.body()
                // The server's code is a string, and anything that isn't an integer, such as "E42"
                // or "", becomes 0.
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) { // HTTP 4xx errors
            ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body(), // This could be a JSON string of your server's error model
                errorMessage = buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing")
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.call.body(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) { // Error during JSON parsing
            // This catches decoding failures from either branch, for example a 200 reply whose
            // JSON doesn't match OrderStatusResponse.
            ApiResponse.Error.SerializationError(
                message = e.message,
                "Something went wrong"
            )
        } catch (e: IOException) { // Network connectivity errors
            ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) { // Catch-all for any other errors
            // Cancellation is rethrown so the coroutine stops properly instead of being reported
            // as a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }
}
