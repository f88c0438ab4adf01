/*
 * Wraps four metro booking endpoints (search, init, a search-then-init chain and conclude) as
 * suspend calls on one shared Ktor client, each sending a JSON POST. Every call maps HTTP status,
 * deserialization, network and other failures into ApiResponse variants through the same catch
 * ladder. The chained call runs search first and builds the init request from the search result's
 * identifiers, so init only runs after a successful search.
 */
package com.lorralin.shared.metro.feature.metroBooking.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderRequestData
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroConcludeRequest
import com.lorralin.shared.metro.feature.metroBooking.model.MetroConcludeResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchRequestData
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchResponse
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.ErrorResponse
import com.lorralin.shared.metro.network.HttpClientFactory
import com.lorralin.shared.metro.network.HttpExceptions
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every request method turns its outcome into an ApiResponse instead of throwing, so callers
 * branch on the result type; only cancellation is rethrown. The client defaults to one built by
 * HttpClientFactory.
 */
class MetroBookingRepository (private val httpClient: HttpClient = HttpClientFactory().create()){

    /**
     * Posts the init request to metro/init and returns the created order, or an error variant
     * built from the response or the caught exception.
     */
    suspend fun callInitToCreateOrder(requestData: InitCreateOrderRequestData): ApiResponse<InitCreateOrderResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("metro/init")
                    setBody(requestData)
                    contentType(ContentType.Application.Json)
                }
            }
            // Only status exactly 200 counts as success; a 201 or 204 falls into the error branch
            // and its body is read as an ErrorResponse.
            if (response.status.value == 200) {
                val responseData = response.body<InitCreateOrderResponse>()
                ApiResponse.Success(responseData)
            } else {
                // If a non-200 body does not match ErrorResponse, the SerializationException is
                // caught below and reported as a SerializationError instead of an HttpError.
                val errorResponse: ErrorResponse = response.body<ErrorResponse>()
                // The reported code comes from the error body's code string, not the HTTP status:
                // "404" gives 404, while a non-numeric value such as "E12" gives 0.
                val finalCode = errorResponse.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(finalCode, errorResponse.detailedMessage, errorResponse.message)
            }
        } catch (e: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx responses when response validation is on;
            // the status code, raw error body and a message built with the "Status Code: " prefix
            // and " - API Key Missing" suffix are passed on.
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body(),
                buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing"))
        } catch (e: HttpExceptions) {
            // HttpExceptions carries its own response, so the code here is the real HTTP status
            // rather than a value parsed from the body.
            ApiResponse.Error.HttpError(e.response.status.value, e.response.body(), e.message)
        } catch (e: kotlinx.serialization.SerializationException) {
            // Reached when either the success or the error body cannot be decoded into its model.
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            // Transport failures such as a dropped connection become a NetworkError with an
            // offline message for the user.
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: CancellationException) {
            // CancellationException is an Exception subtype, so it must be caught and rethrown
            // before the general catch below; otherwise coroutine cancellation would be swallowed
            // into a GenericError.
            throw e
        } catch (e: Exception) {
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }

    /**
     * Runs the search, then on success calls callInitToCreateOrder with identifiers taken from the
     * search result; the caller supplies the rest of the init request.
     */
    suspend fun getMetroSearchAndInitOrderData(requestData: MetroSearchRequestData, initRequestData: InitCreateOrderRequestData): ApiResponse<InitCreateOrderResponse, ErrorResponse> {
        val result = try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("metro/search")
                    setBody(requestData)
                    contentType(ContentType.Application.Json)
                }
            }
            if (response.status.value == 200) {
                val responseData = response.body<MetroSearchResponse>()
                // On success the search response is kept only long enough to read its identifiers
                // in the when below.
                ApiResponse.Success(responseData)
            } else {
                val errorResponse: ErrorResponse = response.body<ErrorResponse>()
                val finalCode = errorResponse.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(finalCode, errorResponse.detailedMessage, errorResponse.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body(),
                buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing"))
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.response.status.value, e.response.body(), e.message)
        } catch (e: kotlinx.serialization.SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
        // A search failure that is not an HttpError, such as a NetworkError, loses its type and
        // text: it becomes HttpError(400, null, null).
        return when (result) {
            is ApiResponse.Success -> {
                // Provider id and transaction id are copied as they are; the bpp values may be
                // null and are handled when the init request is built.
                val searchProviderId = result.body.searchProviderId
                val txnId =  result.body.txnId
                val bppUri =  result.body.bppUri
                val bppId =  result.body.bppId

                // Call API to create order
                val requestData =
                    initRequestData.copy(providerId = searchProviderId, txnId = txnId, bppId = bppId.orEmpty(), bppUri = bppUri.orEmpty())
                // The init request is a copy of initRequestData with the provider id, transaction
                // id, bpp id and bpp uri replaced from the search result, where a null bpp id or
                // uri becomes an empty string; init's result, success or error, is returned
                // unchanged.
                callInitToCreateOrder(requestData)
            }
            else -> {
                // Any search failure is reported as an HttpError, defaulting to code 400
                ApiResponse.Error.HttpError(
                    (result as? ApiResponse.Error.HttpError)?.code ?: 400,
                    (result as? ApiResponse.Error.HttpError)?.errorBody,
                    (result as? ApiResponse.Error.HttpError)?.errorMessage
                )
            }
        }

    }

    /**
     * Posts the search request to metro/search and returns the parsed MetroSearchResponse, using
     * the same status and exception mapping as the init call.
     */
    suspend fun getMetroSearchData(requestData: MetroSearchRequestData): ApiResponse<MetroSearchResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("metro/search")
                    setBody(requestData)
                    contentType(ContentType.Application.Json)
                }
            }
            if (response.status.value == 200) {
                val responseData = response.body<MetroSearchResponse>()
                ApiResponse.Success(responseData)
            } else {
                val errorResponse: ErrorResponse = response.body<ErrorResponse>()
                val finalCode = errorResponse.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(finalCode, errorResponse.detailedMessage, errorResponse.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body(),
                buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing"))
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.response.status.value, e.response.body(), e.message)
        } catch (e: kotlinx.serialization.SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }

    /**
     * Sends the conclude request and returns the conclude result; the ticket id goes into the path
     * while the whole request object also travels as the JSON body.
     */
    suspend fun makeCreatePaymentAndConcludeCall(requestData: MetroConcludeRequest): ApiResponse<MetroConcludeResponse, ErrorResponse> {
        return try {
            val concludeResponse = httpClient.request {
                url {
                    method = HttpMethod.Post
                    // The ticket id is inserted into the path as it is, so a ticket id of "T1"
                    // targets metro/v1/channel/Conclude/T1.
                    path("metro/v1/channel/Conclude/${requestData.ticketId}")
                    setBody(requestData)
                    contentType(ContentType.Application.Json)
                }
            }
            // The same 200-only success rule as the other calls applies here; any other status is
            // read as an ErrorResponse.
            if (concludeResponse.status.value == 200) {
                val responseData = concludeResponse.body<MetroConcludeResponse>()
                ApiResponse.Success(responseData)
            } else {
                val errorResponse: ErrorResponse = concludeResponse.body<ErrorResponse>()
                // As in the other calls, a missing or non-numeric code in the error body yields 0
                // rather than the HTTP status.
                val finalCode = errorResponse.code.toIntOrNull() ?: 0
                ApiResponse.Error.HttpError(finalCode, errorResponse.detailedMessage, errorResponse.message)
            }
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(e.getRequestStatusCode(), e.response.body(),
                buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing"))
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.response.status.value, e.response.body(), e.message)
        } catch (e: kotlinx.serialization.SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a GenericError carrying its message and a generic text
            // for the user.
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }
}
