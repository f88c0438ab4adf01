/*
 * Fetches activity search results, activity details, option tickets, CMS partials and ticket
 * availability from a remote API, and wraps the outcome in an ApiResponse. Each of the five
 * suspend methods builds one request on the shared HttpClient. A status of 200 is decoded into the
 * method's response type, and any other status is decoded as an ErrorResponse and turned into an
 * HttpError. Thrown exceptions are mapped by type, in a fixed order, to HttpError,
 * SerializationError, NetworkError or GenericError, while coroutine cancellation is rethrown. The
 * methods share no state besides the client, so they can be called in any order.
 */
package com.lorralin.kmp_activity.feature.activityDetails.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.model.ActivitiesResponse
import com.lorralin.kmp_activity.feature.activityDetails.model.ActivityDetailsResponse
import com.lorralin.kmp_activity.feature.activityDetails.model.Ticket
import com.lorralin.kmp_activity.feature.activityDetails.model.AllActivitiesRequest
import com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata.ActivityCMSDataResponse
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityData
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Only the path is set in each request, so the host and any shared headers must come from the
 * client. By default, that client is the one HttpClientFactory creates.
 */
class ActivityRepository(private val httpClient: HttpClient = HttpClientFactory().create()) {

    /**
     * Posts the search filters as a JSON AllActivitiesRequest body to getAllActivities. Nullable
     * filters are passed through as they are, except categoryId.
     */
    suspend fun getActivityList(
        categoryId: Int? = null,
        countryId: String? = null,
        cityId: String? = null,
        trendingActivities: Boolean = false,
        sectionId: Int = 0,
        offset: Int = 0
    ): ApiResponse<ActivitiesResponse, ErrorResponse> {
        return try {
            // Inside the url block, only path acts on the URL. The method, setBody and contentType
            // calls resolve to the enclosing request builder through Kotlin's implicit outer
            // receiver.
            val response = httpClient.request {
                url {
                    method = HttpMethod.Post
                    path("api/exp/search/v1/getAllActivities")
                    // A null categoryId is sent as 0, matching the sectionId and offset defaults.
                    setBody(
                        AllActivitiesRequest(
                            cityId = cityId,
                            countryId = countryId,
                            trendingActivities = trendingActivities,
                            SectionId = sectionId,
                            categoryId = categoryId ?: 0,
                            offset = offset
                        )
                    )
                    contentType(ContentType.Application.Json)
                }
            }
            // Only exactly 200 counts as success. For example, a 201 or 204 falls into the error
            // branch and is decoded as an ErrorResponse, and a failure of that decoding lands in
            // the SerializationException handler.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body<ActivitiesResponse>())
            } else {
                // The server's error code arrives as a string. It is parsed with toIntOrNull, so
                // "404" gives 404 and a non-numeric code such as "NOT_FOUND" gives 0.
                val errorResponse = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx responses when response validation is
            // enabled on the client. The message always carries the fixed "API Key Missing" text
            // next to the real status, so a 404 yields "Status Code: 404 - API Key Missing". The
            // raw response text becomes the error body.
            ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // HttpExceptions is the network layer's own exception that carries a response. Its
            // code comes from getExceptionStatusCode, and its message is passed through unchanged.
            ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // This covers decoding failures of both the success body and the ErrorResponse body.
            // It must precede the general Exception handler, because Kotlin uses the first
            // matching catch.
            ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            // Connection-level failures are reported as being offline, with the original exception
            // text kept in message.
            ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that the coroutine actually stops. Without this line, a
            // cancelled caller would receive a GenericError instead, and the cancellation would be
            // swallowed.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }


    /**
     * Gets one activity by id in the path, so id 42 requests api/exp/search/v1/getActivityInfo/42.
     * It uses a return in each branch instead of a try expression, but the result mapping matches
     * getActivityList.
     */
    suspend fun getActivityDetails(id: Int): ApiResponse<ActivityDetailsResponse, ErrorResponse> {
        try {
            val response: HttpResponse =
                httpClient.request {
                    url {
                        method = HttpMethod.Get
                        path("api/exp/search/v1/getActivityInfo/$id")
                        // A JSON content type is declared even though this GET sends no body.
                        contentType(ContentType.Application.Json)
                    }
                }

            // Any status other than 200 is read as an ErrorResponse. If that body does not match,
            // SerializationError is returned instead of HttpError.
            return if (response.status.value == 200) {
                ApiResponse.Success(response.body<ActivityDetailsResponse>())
            } else {
                val errorResponse = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Rethrown for the same reason as in getActivityList, so cancelling the caller's scope
            // is not turned into an error result.
            if (e is CancellationException) throw e
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }


    /**
     * Gets one option of an activity, with both ids as path segments. For example, id 12 and
     * optionId 3 request api/exp/search/v1/getOptionInfo/12/3, and a 200 body is decoded as a
     * Ticket.
     */
    suspend fun getActivityDetailsOptionsInfo(
        id: Int,
        optionId: Int
    ): ApiResponse<Ticket, ErrorResponse> {
        try {
            val response: HttpResponse =
                httpClient.request {
                    url {
                        method = HttpMethod.Get
                        path("api/exp/search/v1/getOptionInfo/$id/$optionId")
                        contentType(ContentType.Application.Json)
                    }
                }

            // A 200 status is decoded as a Ticket, and any other status is decoded as an
            // ErrorResponse.
            return if (response.status.value == 200) {
                ApiResponse.Success(response.body<Ticket>())
            } else {
                val errorResponse = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }

    /**
     * Gets the CMS partials for an activity under the api/exp/cms prefix rather than the search
     * prefix used by the other methods. The error handling matches the other methods.
     */
    suspend fun getActivityCMSDetails(
        id: Int,
    ): ApiResponse<ActivityCMSDataResponse, ErrorResponse> {
        try {
            val response: HttpResponse =
                httpClient.request {
                    url {
                        method = HttpMethod.Get
                        path("api/exp/cms/v1/getCmsPartials/$id")
                        contentType(ContentType.Application.Json)
                    }
                }
            // A 200 status is decoded as ActivityCMSDataResponse, and anything else goes through
            // the same ErrorResponse mapping.
            return if (response.status.value == 200) {
                ApiResponse.Success(response.body<ActivityCMSDataResponse>())
            } else {
                val errorResponse = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }

    /**
     * Sends the availability filters as query parameters on a GET, so nothing is placed in a body.
     */
    suspend fun checkAvailabilityOfActivity(
        ticketAvailabilityData: TicketAvailabilityData
    ): ApiResponse<TicketAvailabilityResponse, ErrorResponse> {
        try {
            val response: HttpResponse = httpClient.request {
                url {
                    method = HttpMethod.Get
                    path("api/exp/search/v1/checkAvailability")
                    // dateFrom and dateTo are added directly from the request data.
                    parameter("dateFrom", ticketAvailabilityData.dateFrom)
                    parameter("dateTo", ticketAvailabilityData.dateTo)
                    // The timeslot parameter is added only when a timeslot is present, so a null
                    // timeslot leaves it out of the query entirely.
                    ticketAvailabilityData.timeslot?.let { parameter("timeslot", it) }
                    // A missing ticket type is sent as the literal text "null"
                    parameter("ticketTypeID", ticketAvailabilityData.ticketIdType ?: "null")
                    contentType(ContentType.Application.Json)
                }
            }
            // A 200 status is decoded as TicketAvailabilityResponse, and anything else is mapped
            // through ErrorResponse into an HttpError.
            return if (response.status.value == 200) {
                ApiResponse.Success(response.body<TicketAvailabilityResponse>())
            } else {
                val errorResponse = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message
                )
            }
        } catch (e: ClientRequestException) {
            // As in the other methods, any 4xx status raised here is labelled as a missing API key
            // along with its actual status value.
            return ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            return ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown before the generic mapping, so a cancelled availability
            // check ends the coroutine instead of returning GenericError.
            if (e is CancellationException) throw e
            return ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }
}
