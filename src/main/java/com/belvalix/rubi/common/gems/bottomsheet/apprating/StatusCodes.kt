package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.kmp_activity.network.HttpExceptions
import io.ktor.client.plugins.ClientRequestException

/** The HTTP status code of a 4xx response. */
fun ClientRequestException.getRequestStatusCode(): Int = response.status.value

@JvmName("requestStatusCodeOf")
fun getRequestStatusCode(exception: ClientRequestException): Int = exception.getRequestStatusCode()

/** The HTTP status code of a failed response. */
fun HttpExceptions.getExceptionStatusCode(): Int = response.status.value

@JvmName("exceptionStatusCodeOf")
fun getExceptionStatusCode(exception: HttpExceptions): Int = exception.getExceptionStatusCode()
