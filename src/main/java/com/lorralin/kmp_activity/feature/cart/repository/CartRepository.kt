/*
 * Wraps the cart and ticket-availability HTTP endpoints in suspend functions that return an
 * ApiResponse instead of throwing. Each method sends one request to a relative path on the shared
 * HttpClient. A status of exactly 200 is decoded as the success body, and any other status or
 * caught exception becomes an ApiResponse.Error variant. checkAvailabilityOfActivityAndAddToCart
 * chains two calls: it checks availability, then passes the result into addToCart. The only state
 * held is the client, and coroutine cancellation is rethrown rather than turned into an error
 * value.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.cart.model.AddToCartRequest
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.model.DeleteCartItemRequestData
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityData
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityResponse
import com.lorralin.kmp_activity.feature.cart.model.UpdateItemStateRequestData
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The client defaults to one built by HttpClientFactory but can be passed in. Only a path is set
 * on each request and no host, so the base address and headers come from however that client is
 * configured.
 */
class CartRepository(private val httpClient: HttpClient = HttpClientFactory().create()) {

    /**
     * Posts the request as JSON and returns the updated cart. Failures come back as values, so
     * callers branch on the ApiResponse type instead of catching exceptions.
     */
    suspend fun addToCart(addToCartRequest: AddToCartRequest): ApiResponse<CartResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    path("api/exp/cart/v1/addToCart")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    setBody(addToCartRequest)
                }
            }
            // Only 200 counts as success. A 201 or 204 falls into the else branch, where the body
            // is decoded as ErrorResponse.
            if(response.status.value == 200){
                ApiResponse.Success(response.body<CartResponse>())
            }else{
                val error: ErrorResponse = response.body()
                // The server's error code is a string parsed with toIntOrNull, so "404" becomes
                // 404 while a non-numeric code such as "E12" becomes 0.
                ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
            }
        } catch (e: ClientRequestException) {
            // A ClientRequestException carries the response, so its raw body is read as text for
            // errorBody. The message includes the numeric status, for example "Status Code: 403 -
            // API Key Missing".
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body<String?>(), "Status Code: ${e.response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.getExceptionStatusCode(), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            // A SerializationException is raised when a 200 body or an error body does not match
            // the expected model. The second argument is the user-facing text shown instead of the
            // technical message.
            ApiResponse.Error.SerializationError(message = e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(message = e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            // The catch-all would also catch CancellationException. Rethrowing it lets a cancelled
            // coroutine stop instead of returning a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(message = e.message, "Something went wrong")
        }
    }

    // Checks ticket availability first, then adds the item to the cart with the id of the first available ticket.
    suspend fun checkAvailabilityOfActivityAndAddToCart(ticketAvailabilityData: TicketAvailabilityData, addToCartRequest: AddToCartRequest): ApiResponse<CartResponse, ErrorResponse> {
        // This first request is captured in result instead of being returned, because the method
        // still has to decide whether to make a second call.
        val result = try {
            val response = httpClient.request {
                url {
                    path("api/exp/search/v1/checkAvailability")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    setBody(ticketAvailabilityData)
                }
            }
            if(response.status.value == 200){
                // A successful availability response is decoded as TicketAvailabilityResponse,
                // whose data list supplies the slot id used below.
                ApiResponse.Success(response.body<TicketAvailabilityResponse>())
            }else{
                val error: ErrorResponse = response.body()
                ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body<String?>(), "Status Code: ${e.response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.getExceptionStatusCode(), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(message = e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(message = e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(message = e.message, "Something went wrong")
        }
        // The add-to-cart call is made only after the availability call has succeeded.
        if (result is ApiResponse.Success){
            // If the availability response has no data or an empty list, the slotId becomes null and
            // the add-to-cart call is still made. If itemDetails is null, it stays null.
            val addToCartReq = addToCartRequest.copy(
                itemDetails = addToCartRequest.itemDetails?.copy(
                    slotId = result.body.data?.firstOrNull()?.id
                )
            )
            // The add-to-cart result is returned unchanged, so a failure in this second call keeps
            // its own error type and is not remapped below.
            return addToCart(addToCartReq)
        }
        else{
            // Every availability failure is returned as an HttpError. An HttpError keeps its code,
            // body and message. A NetworkError, SerializationError or GenericError becomes
            // HttpError(400, null, null), so callers lose the offline or parsing distinction for
            // this first call.
            return ApiResponse.Error.HttpError((result as? ApiResponse.Error.HttpError)?.code?:400, (result as? ApiResponse.Error.HttpError)?.errorBody, (result as? ApiResponse.Error.HttpError)?.errorMessage)
        }
    }

    /**
     * Posts the removal request as JSON and returns the cart the server sends back, with the same
     * status and exception mapping as addToCart.
     */
    suspend fun deleteCartItem(deleteCartItemRequestData: DeleteCartItemRequestData) : ApiResponse<CartResponse, ErrorResponse>{
        return try {
            val response = httpClient.request {
                url {
                    path("api/exp/cart/v1/deleteFromCart")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    setBody(deleteCartItemRequestData)
                }
            }
            if(response.status.value == 200){
                ApiResponse.Success(response.body<CartResponse>())
            }else{
                val error: ErrorResponse = response.body()
                ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body<String?>(), "Status Code: ${e.response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.getExceptionStatusCode(), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(message = e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(message = e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(message = e.message, "Something went wrong")
        }
    }

    /**
     * The only GET here. It sends no body and no content type, and it returns the current cart
     * decoded from a 200 response.
     */
    suspend fun getCart() : ApiResponse<CartResponse, ErrorResponse>{
        return try {
            val response = httpClient.request {
                url {
                    path("api/exp/cart/v1/getCart")
                    method = HttpMethod.Get
                }
            }
            if(response.status.value == 200){
                ApiResponse.Success(response.body<CartResponse>())
            }else{
                // An error body that cannot be decoded as ErrorResponse throws a
                // SerializationException, which is caught below and returned as a
                // SerializationError instead of an HttpError.
                val error: ErrorResponse = response.body()
                ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body<String?>(), "Status Code: ${e.response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.getExceptionStatusCode(), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(message = e.message, "Something went wrong")
        } catch (e: IOException) {
            // An IOException, such as a dropped connection or failed lookup, is reported as a
            // NetworkError with the offline message.
            ApiResponse.Error.NetworkError(message = e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(message = e.message, "Something went wrong")
        }
    }

    /**
     * Posts to the itemSelect endpoint to change an item's state and returns the resulting cart.
     */
    suspend fun updateCartActivityState(updateItemStateRequestData: UpdateItemStateRequestData) : ApiResponse<CartResponse, ErrorResponse>{
        return try {
            val response = httpClient.request {
                url {
                    path("api/exp/cart/v1/itemSelect")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    setBody(updateItemStateRequestData)
                }
            }
            if(response.status.value == 200){
                ApiResponse.Success(response.body<CartResponse>())
            }else{
                val error: ErrorResponse = response.body()
                ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body<String?>(), "Status Code: ${e.response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            // HttpExceptions is the network layer's own exception type. It exposes a response, so
            // its raw body is kept, and getExceptionStatusCode supplies the code.
            ApiResponse.Error.HttpError(e.getExceptionStatusCode(), e.response.body<String?>(), e.message)
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(message = e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(message = e.message, "You’re offline. Check your internet connection")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(message = e.message, "Something went wrong")
        }
    }
}
