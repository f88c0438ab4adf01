/*
 * Fetches all categories with a GET request and returns every outcome as an ApiResponse instead of
 * throwing. A 200 status decodes TopCategoryResponse, and any other returned status decodes the
 * server's ErrorResponse. Thrown exceptions are mapped by type to HTTP, serialization, network or
 * generic errors. Coroutine cancellation is the one exception passed through.
 */
package com.lorralin.kmp_activity.feature.topCategory.repository

import com.lorralin.kmp_activity.feature.topCategory.model.TopCategoryResponse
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

class TopCategoryRepository(private val httpClient: HttpClient = HttpClientFactory().create()) {

    suspend fun getTopCategoriesResults(cityId: String? = null, countryId: String? = null): ApiResponse<TopCategoryResponse, ErrorResponse> {
        return try {
            val response = httpClient.request {
                url {
                    method = HttpMethod.Get
                    path("api/exp/search/v1/getAllCategories")
                    // A null id adds no query parameter at all, so countryId "5" with cityId null
                    // yields only countryId=5.
                    countryId?.let { parameters.append("countryId", it) }
                    cityId?.let { parameters.append("cityId", it) }
                    contentType(ContentType.Application.Json)
                }
            }
            val statusCode = response.status.value
            // Only exactly 200 counts as success; a 201 or 204 takes the error branch and is
            // decoded as ErrorResponse.
            if (statusCode == 200) {
                ApiResponse.Success(body = response.body<TopCategoryResponse>())
            } else {
                // If the error body is not valid ErrorResponse JSON, this throws
                // SerializationException, which is caught below.
                val error = response.body<ErrorResponse>()
                ApiResponse.Error.HttpError(
                    code = error.code.toIntOrNull() ?: 0,
                    errorBody = error.detailedMessage,
                    errorMessage = error.message
                )
            }
        } catch (e: ClientRequestException) {
            // Ktor throws this for 4xx responses when response validation is enabled. Here the
            // body is re-read as a raw string.
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(e.message, "Something went wrong")
        } catch (e: IOException) {
            ApiResponse.Error.NetworkError(e.message, "You\u2019re offline. Check your internet connection")
        } catch (e: Exception) {
            // Rethrowing keeps structured cancellation working; catching it would report a
            // GenericError for a coroutine that was cancelled.
            if (e is CancellationException) throw e
            ApiResponse.Error.GenericError(e.message, "Something went wrong")
        }
    }
}
