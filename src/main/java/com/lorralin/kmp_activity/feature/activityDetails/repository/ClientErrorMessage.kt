/*
 * Builds error text by appending to the caller's StringBuilder: a Ktor client error's HTTP status
 * number and a suffix, or a Sandwich error's status code, separator, numeric code, suffix and
 * another error's message. Each returns the builder's whole text, including anything already in
 * it.
 */
package com.lorralin.kmp_activity.feature.activityDetails.repository

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import io.ktor.client.plugins.ClientRequestException

fun ClientRequestException.buildClientErrorMessage(sb: StringBuilder, suffix: String): String {
    sb.append(response.status.value)
    sb.append(suffix)
    return sb.toString()
}

/** buildClientErrorMessage called with the exception first. */
@JvmName("buildClientErrorMessageOf")
fun buildClientErrorMessage(exception: ClientRequestException, sb: StringBuilder, suffix: String): String =
    exception.buildClientErrorMessage(sb, suffix)

fun ApiResponse.Failure.Error<*>.buildErrorMessage(
    sb: StringBuilder,
    separator: Char,
    suffix: String,
    other: ApiResponse.Failure.Error<*>
): String {
    sb.append(statusCode)
    sb.append(separator)
    sb.append(statusCode.code)
    sb.append(suffix)
    // The message is read from other, not from the receiver.
    sb.append(other.message())
    return sb.toString()
}
