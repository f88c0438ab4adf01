/*
 * Fetches the boarding-station list for a city and turns each outcome into an ApiResponse instead
 * of throwing, except coroutine cancellation, which is rethrown. One GET is sent on the held
 * HttpClient. A status of exactly 200 is decoded as SearchStationListResponse, and any other
 * status that comes back as a response is decoded as ErrorResponse. Thrown exceptions are sorted
 * by type into HTTP, serialization, network or generic errors.
 */
package com.lorralin.shared.metro.feature.search.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.search.model.SearchStationListRequestData
import com.lorralin.shared.metro.feature.search.model.SearchStationListResponse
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

/**
 * The client defaults to one built by HttpClientFactory, so callers can pass their own for tests
 * or shared configuration.
 */
class BoardingStationRepository(val httpClient: HttpClient = HttpClientFactory().create()) {

    suspend fun getAllBoardingPoint(
        requestData: SearchStationListRequestData
    ): ApiResponse<SearchStationListResponse, ErrorResponse> = try {
        val response = httpClient.request {
            url {
                method = HttpMethod.Get
                path("metro/stations/${requestData.city}")
                contentType(ContentType.Application.Json)
            }
        }
        // Only 200 counts as success, so a 201 or 204 falls to the error branch and is read as
        // ErrorResponse.
        if (response.status.value == 200) {
            ApiResponse.Success(response.body<SearchStationListResponse>())
        } else {
            val error = response.body<ErrorResponse>()
            // The error code arrives as text, so "404" becomes 404, while a non-numeric value such
            // as "E1" becomes 0.
            ApiResponse.Error.HttpError(error.code.toIntOrNull() ?: 0, error.detailedMessage, error.message)
        }
    } catch (e: ClientRequestException) {
        val errorCode: Int = e.getRequestStatusCode()
        ApiResponse.Error.HttpError(
            errorCode,
            e.response.body<String?>(),
            buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing")
        )
    } catch (e: HttpExceptions) {
        ApiResponse.Error.HttpError(e.response.status.value, e.response.body<String?>(), e.message)
    } catch (e: SerializationException) {
        ApiResponse.Error.SerializationError(e.message, "Something went wrong")
    } catch (e: IOException) {
        ApiResponse.Error.NetworkError(e.message, "You\u2019re offline. Check your internet connection")
    } catch (e: CancellationException) {
        // This is rethrown before the catch-all below, or cancelling the calling coroutine would
        // be reported as a GenericError.
        throw e
    } catch (e: Exception) {
        ApiResponse.Error.GenericError(e.message, "Something went wrong")
    }
}
