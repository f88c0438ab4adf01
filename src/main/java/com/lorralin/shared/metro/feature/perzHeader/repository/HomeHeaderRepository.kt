/*
 * Fetches personalized home headers with one GET request and folds every outcome into an
 * ApiResponse rather than throwing. A 200 status decodes the body as HomeHeaderResponse, and any
 * other returned status decodes an ErrorResponse. Client, HTTP, serialization and I/O exceptions
 * each map to their own error variant, while coroutine cancellation is rethrown.
 */
package com.lorralin.shared.metro.feature.perzHeader.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.shared.metro.feature.perzHeader.model.HomeHeaderResponse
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
 * Callers can supply another HttpClient; otherwise one is built by HttpClientFactory.
 */
class HomeHeaderRepository(
    private val client: HttpClient = HttpClientFactory().create()
) {
    suspend fun getHomeHeadersResults(): ApiResponse<HomeHeaderResponse, ErrorResponse> {
        return try {
            val response = client.request {
                url {
                    method = HttpMethod.Get
                    path("api/personalization/v1/getonlyperzheaders")
                    contentType(ContentType.Application.Json)
                }
            }
            // Only exactly 200 counts as success, so a 201 or 204 also takes the error branch.
            if (response.status.value == 200) {
                ApiResponse.Success(response.body<HomeHeaderResponse>())
            } else {
                // If this body does not decode as ErrorResponse, the SerializationException branch
                // below handles it.
                val errorBody = response.body<ErrorResponse>()
                // A non-numeric code such as "E42" becomes status 0.
                ApiResponse.Error.HttpError(
                    errorBody.code.toIntOrNull() ?: 0,
                    errorBody.detailedMessage,
                    errorBody.message)
            }
        } catch (e: ClientRequestException) {
            // This branch sits before the generic Exception branch so the status and raw body text
            // are kept.
            val status = e.getRequestStatusCode()
            val body = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                status,
                body, // server raw error
                e.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing")
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(
                e.message,
                "Something went wrong" // safe, user-friendly
            )
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(
                e.message,
                "You’re offline. Check your internet connection" // safe, user-friendly
            )
        } catch (e: Exception) {
            // Coroutine cancellation reaches this catch as an Exception subtype, so it is rethrown
            // to let cancellation propagate instead of being reported as a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                e.message,
                "Something went wrong"
            )
        }
    }
}
