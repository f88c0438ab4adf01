/*
 * Sends checkout order requests as JSON POSTs through one shared Ktor client and returns every
 * outcome as an ApiResponse value; no exception escapes except coroutine cancellation. Each of the
 * three suspend methods takes the same path: build the request, decode the typed body on status
 * 200, and otherwise decode an ErrorResponse into an HttpError. Thrown exceptions are sorted by
 * type into HttpError, SerializationError, NetworkError or GenericError, each with fallback text
 * for the user. The methods share only the injected client, so they can be called in any order.
 */
package com.lorralin.kmp_activity.feature.checkout.repository

import com.lorralin.kmp_activity.feature.cart.model.CreateOrderRequestData
import com.lorralin.kmp_activity.feature.cart.model.CreateOrderResponse
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoRequestData
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoResponse
import com.lorralin.kmp_activity.feature.checkout.model.ReleaseBookingRequestData
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions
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
import kotlin.coroutines.cancellation.CancellationException
import java.io.IOException

/**
 * The client can be passed in, so a caller can supply its own; the default comes from
 * HttpClientFactory. No host is set in these requests, only a path, so the host comes from the
 * client's configuration.
 */
class CheckoutRepository(
    private val httpClient: HttpClient = HttpClientFactory().create(),
) {


    suspend fun createOrder(createOrderRequestData: CreateOrderRequestData): ApiResponse<CreateOrderResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                // Inside url { }, the names method, setBody and contentType resolve to the
                // enclosing request builder, while path sets the URL's path on the URL builder.
                url {
                    method = HttpMethod.Post
                    path("api/exp/order/v1/createOrder")
                    setBody(createOrderRequestData)
                    contentType(ContentType.Application.Json)
                }
            }
            // Only exactly 200 counts as success; a 201 or 204 goes down the error branch and its
            // body is decoded as an ErrorResponse.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body())
            } else {
                val error: ErrorResponse = response.body()
                // The server sends its code as a string: "404" becomes 404, and a non-numeric code
                // such as "E42" becomes 0.
                val code = error.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(
                    code, error.detailedMessage, error.message
                )
            }
        } catch (e: ClientRequestException) {
            // Ktor's ClientRequestException carries a 4xx response. For example, a 401 yields
            // HttpError(401, raw body text, "Status Code: 401 - API Key Missing").
            val statusCode = e.response.status.value
            // The body is read as plain text rather than as an ErrorResponse, so a malformed error
            // body cannot fail a second time here.
            val errorMessage: String? = e.response.body<String?>()
            val fallbackMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(statusCode, errorMessage, fallbackMessage)
        } catch (e: HttpExceptions) {
            // The exception's own message becomes the fallback text, in place of the fixed API-key
            // text used above.
            val statusCode = e.response.status.value
            val errorMessage: String? = e.response.body<String?>()
            ApiResponse.Error.HttpError(statusCode, errorMessage, e.message)
        } catch (e: SerializationException) {
            // This is reached when a body does not match the expected model, for example when a
            // 200 body is missing fields of CreateOrderResponse.
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            // Connection and read failures land here and are shown to the user as being offline.
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the calling coroutine still stops it,
            // instead of being turned into a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }

    /**
     * Follows the same request, status and exception handling as createOrder; only the path and
     * the response model differ.
     */
    suspend fun fetchOrderInfo(orderItemInfo: OrderInfoRequestData): ApiResponse<OrderInfoResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("api/exp/order/v1/info")
                    setBody(orderItemInfo)
                    contentType(ContentType.Application.Json)
                }
            }
            if (response.status.value == 200) {
                ApiResponse.Success(response.body())
            } else {
                val error: ErrorResponse = response.body()
                // As in createOrder, a non-numeric server code becomes 0.
                val code = error.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(
                    code, error.detailedMessage, error.message
                )
            }
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            val errorMessage: String? = e.response.body<String?>()
            val fallbackMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(statusCode, errorMessage, fallbackMessage)
        } catch (e: HttpExceptions) {
            val statusCode = e.response.status.value
            val errorMessage: String? = e.response.body<String?>()
            ApiResponse.Error.HttpError(statusCode, errorMessage, e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }

    /**
     * On status 200 the body is decoded straight to Boolean, so the server must send a bare JSON
     * true or false.
     */
    suspend fun releaseBooking(requestBody: ReleaseBookingRequestData): ApiResponse<Boolean, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("api/exp/order/v1/releaseBooking")
                    setBody(requestBody)
                    contentType(ContentType.Application.Json)
                }
            }
            if (response.status.value == 200) {
                // A 200 body that is not a boolean throws SerializationException and is reported
                // as a SerializationError.
                ApiResponse.Success(response.body())
            } else {
                val error: ErrorResponse = response.body()
                val code = error.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(
                    code, error.detailedMessage, error.message
                )
            }
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            val errorMessage: String? = e.response.body<String?>()
            val fallbackMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(statusCode, errorMessage, fallbackMessage)
        } catch (e: HttpExceptions) {
            val statusCode = e.response.status.value
            val errorMessage: String? = e.response.body<String?>()
            ApiResponse.Error.HttpError(statusCode, errorMessage, e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            // This check must stay inside the Exception branch, because CancellationException is
            // itself an Exception and would otherwise be caught here.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }
}
