package com.lorralin.kmp_activity.feature.activityDetails.repository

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
