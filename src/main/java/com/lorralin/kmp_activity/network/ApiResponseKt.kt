/*
 * Wraps a Ktor request so that callers get an ApiResponse instead of an exception. The caller's
 * block builds the request, which is then executed. The status code chooses between Success and
 * HttpError. The catch blocks map each thrown exception to an Error case, so the specific types
 * must come before the general Exception.
 */
package com.lorralin.kmp_activity.network

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getExceptionStatusCode
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getRequestStatusCode
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildClientErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import java.io.IOException

/**
 * Inline with reified T and E so that body<T>() can see the concrete type at runtime.
 */
suspend inline fun <reified T : Any, reified E : Any> HttpClient.safeRequest(
    block: HttpRequestBuilder.() -> Unit
): ApiResponse<T, E> {
    return try {
        val request = HttpRequestBuilder().apply(block)
        val httpResponse = HttpStatement(request, this).execute()
        // Any 2xx status counts as success; other statuses take the error branch and are read as
        // ErrorResponse.
        if (httpResponse.status.value in 200..299) {
            ApiResponse.Success(httpResponse.body<T>())
        } else {
            // If this body cannot be decoded as ErrorResponse, the exception falls through to the
            // catch blocks below.
            val errorBody = httpResponse.body<ErrorResponse>()
            ApiResponse.Error.HttpError<E>(
                code = errorBody.code.toIntOrNull() ?: 0,
                errorBody = errorBody.detailedMessage,
                errorMessage = errorBody.message
            )
        }
    } catch (e: ClientRequestException) {
        // This runs when the client throws for a 4xx response instead of returning it; the raw
        // body is read back as text.
        ApiResponse.Error.HttpError<E>(
            code = e.getRequestStatusCode(),
            errorBody = e.response.body<String?>(),
            errorMessage = e.buildClientErrorMessage(
                StringBuilder("Status Code: "),
                " - API Key Missing"
            )
        )

    } catch (exceptions: HttpExceptions) {
        // Uses the same mapping as above, but the exception's own message is kept as errorMessage.
        ApiResponse.Error.HttpError<E>(
            code = exceptions.getExceptionStatusCode(),
            errorBody = exceptions.response.body<String?>(),
            errorMessage = exceptions.message
        )

    } catch (e: SerializationException) {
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
        // CancellationException is rethrown so that coroutine cancellation still propagates and is
        // not turned into GenericError.
        if (e is CancellationException) throw e
        ApiResponse.Error.GenericError(
            message = e.message,
            errorMessage = "Something went wrong"
        )
    }

}
