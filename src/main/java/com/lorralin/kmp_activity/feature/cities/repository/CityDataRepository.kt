/*
 * Fetches the city list from a remote search endpoint and turns each result or failure into an
 * ApiResponse value, so callers branch on a type instead of catching errors. getCityDataList sends
 * one GET request through the injected or shared HttpClient. It decodes a 200 body as
 * CityListResponse and any other status body as ErrorResponse. Thrown exceptions are sorted by
 * type into HTTP, serialization, network or generic errors, except cancellation, which is
 * rethrown.
 */
package com.lorralin.kmp_activity.feature.cities.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.feature.cities.model.CityListResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * With no argument, every instance uses the single lazily built client from the companion object.
 */
class CityDataRepository(
    val httpClient: HttpClient = sharedHttpClient,
) {

    suspend fun getCityDataList(countryId: String? = null): ApiResponse<CityListResponse, ErrorResponse> {
        return try {
            val response: HttpResponse = httpClient.request {
                url {
                    method = HttpMethod.Get
                    path("api/exp/search/v1/getCities")

                    // A null countryId omits the parameter; with "DE" the request gains
                    // countryId=DE.
                    countryId?.let {
                        parameters.append("countryId", it)
                    }

                    contentType(ContentType.Application.Json)
                }
            }

            // Only exactly 200 counts as success; a 201 or 204 goes to the else branch and is
            // decoded as ErrorResponse.
            if (response.status.value == 200) {
                val result: CityListResponse = response.body()
                return ApiResponse.Success(result)
            } else {
                val errorResponse: ErrorResponse = response.body()
                // An error code of "404" becomes 404; a non-numeric code such as "E12" becomes 0.
                ApiResponse.Error.HttpError(
                    code = errorResponse.code.toIntOrNull() ?: 0,
                    errorBody = errorResponse.detailedMessage,
                    errorMessage = errorResponse.message,
                )
            }
        } catch (e: ClientRequestException) {
            // Caught before the broad Exception clause so the status code and raw body text are
            // kept.
            ApiResponse.Error.HttpError(
                code = e.getRequestStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing")
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.getExceptionStatusCode(),
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // Reached when either body does not match its model during decoding.
            ApiResponse.Error.SerializationError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(
                message = e.message,
                errorMessage = "You’re offline. Check your internet connection"
            )
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate; otherwise a cancelled call would
            // come back as a GenericError.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(
                message = e.message,
                errorMessage = "Something went wrong"
            )
        }
    }

    private companion object {
        /**
         * Built on first access and then reused, so all default-constructed repositories share one
         * client.
         */
        val sharedHttpClient: HttpClient by lazy { HttpClientFactory().create() }
    }

}
