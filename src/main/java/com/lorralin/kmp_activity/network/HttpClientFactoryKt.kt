/*
 * Decodes JSON text with default Json settings, so unknown keys fail.
 */
@file:JvmName("HttpClientFactoryKt")

package com.lorralin.kmp_activity.network

import kotlinx.serialization.json.Json

fun getError(jsonString: String): Error =
    Json.decodeFromString(Error.serializer(), jsonString)
