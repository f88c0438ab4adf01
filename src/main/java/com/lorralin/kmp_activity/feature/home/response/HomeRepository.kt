/*
 * Fetches the home-screen personalization payload with one GET and turns every outcome into an
 * ApiResponse. A 200 status returns the raw body as a String, and any other returned status is
 * decoded as ErrorResponse. Ktor client errors, HttpExceptions, serialization failures, I/O
 * failures and any other exception each map to their own error variant.
 */
package com.lorralin.kmp_activity.feature.home.response

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.network.ErrorResponse
import com.lorralin.kmp_activity.network.HttpClientFactory
import com.lorralin.kmp_activity.network.HttpExceptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.serialization.SerializationException
import java.io.IOException

class HomeRepository(
     val httpClient: HttpClient =  HttpClientFactory().create(),
) {
    suspend fun getPersonalizedDataForHome(): ApiResponse<String, ErrorResponse> {
        try {
            val builder = HttpRequestBuilder()
            builder.apply {
                url {
                    method = HttpMethod.Get
                    path("api/personalization/v1/users")
                    contentType(ContentType.Application.Json)
                    // The request goes to api/personalization/v1/users?lob=ACTIVITIES, resolved
                    // against whatever base URL the client sets.
                    parameters.append("lob", "ACTIVITIES")
                }
            }
            val httpStatement = HttpStatement(builder, httpClient)
            val response = httpStatement.execute()
            // Only exactly 200 counts as success, so a 204 falls through and its body is decoded
            // as ErrorResponse.
            if (response.status.value == 200)
                return ApiResponse.Success(response.call.body<String>())
            val error = response.call.body<ErrorResponse>()
            // A code that isn't numeric, such as "E12", becomes 0 through toIntOrNull.
            return ApiResponse.Error.HttpError(
                code = error.code.toIntOrNull() ?: 0,
                errorBody = error.detailedMessage,
                errorMessage = error.message
            )
        } catch (exception: ClientRequestException) {
            val statusCode = exception.getRequestStatusCode()
            // The failed response body is read as a nullable String rather than decoded as
            // ErrorResponse.
            val errorBody = exception.response.call.body<String?>()
            return ApiResponse.Error.HttpError(
                code = statusCode,
                errorBody = errorBody,
                errorMessage = exception.buildClientErrorMessage(StringBuilder("Status Code: "), " - API Key Missing")
            )
        } catch (exception: HttpExceptions) {
            val statusCode = exception.getExceptionStatusCode()
            val errorBody = exception.response.call.body<String?>()
            return ApiResponse.Error.HttpError(
                code = statusCode,
                errorBody = errorBody,
                errorMessage = exception.message
            )
        } catch (exception: SerializationException) {
            // These specific clauses must stay above the Exception clause, or it would catch their
            // cases first.
            return ApiResponse.Error.SerializationError(exception.message, "Something went wrong")
        } catch (exception: IOException) {
            // Any IOException is reported as being offline.
            return ApiResponse.Error.NetworkError(exception.message , "You’re offline. Check your internet connection")
        } catch (exception: Exception) {
            return ApiResponse.Error.GenericError(exception.message ,"Something went wrong")
        }
    }
}
