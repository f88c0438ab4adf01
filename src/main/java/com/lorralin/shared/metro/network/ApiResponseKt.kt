/*
 * Wraps a Ktor request so callers get an ApiResponse instead of exceptions. safeRequest builds the
 * request from the caller's block, executes it, and decodes a 2xx body as T. Other statuses are
 * decoded as ErrorResponse and turned into HttpError. Thrown exceptions are mapped by type to
 * HttpError, SerializationError, NetworkError or GenericError, each carrying a user-facing
 * message.
 */
package com.lorralin.shared.metro.network

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <reified T, reified E> HttpClient.safeRequest(
    block: HttpRequestBuilder.() -> Unit
): ApiResponse<T, E> {
    return try {
        // The statement is executed here, so request failures surface as exceptions and reach the
        // catch blocks below.
        val response = HttpStatement(HttpRequestBuilder().apply(block), this).execute()
        // Any 2xx status counts as success; other statuses go down the error path.
        if (response.status.value in 200..299) {
            ApiResponse.Success(response.call.body<T>())
        } else {
            val errorResponse = response.call.body<ErrorResponse>()
            // A non-numeric code string becomes 0; for example "404" gives 404, but "E12" gives 0.
            ApiResponse.Error.HttpError<E>(
                code = errorResponse.code.toIntOrNull() ?: 0,
                errorBody = errorResponse.detailedMessage,
                errorMessage = errorResponse.message
            )
        }
    } catch (e: ClientRequestException) {
        ApiResponse.Error.HttpError<E>(
            code = getRequestStatusCode(e),
            errorBody = e.response.call.body<String?>(),
            errorMessage = buildClientErrorMessage(e, StringBuilder("Status Code: "), " - API Key Missing")
        )
    } catch (e: HttpExceptions) {
        ApiResponse.Error.HttpError<E>(
            code = e.response.status.value,
            errorBody = e.response.call.body<String?>(),
            errorMessage = e.message
        )
    } catch (e: SerializationException) {
        ApiResponse.Error.SerializationError(e.message, "Something went wrong")
    } catch (e: IOException) {
        ApiResponse.Error.NetworkError(e.message, "You’re offline. Check your internet connection")
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation is not reported as a
        // GenericError.
        if (e is CancellationException) throw e
        ApiResponse.Error.GenericError(e.message, "Something went wrong")
    }
}
