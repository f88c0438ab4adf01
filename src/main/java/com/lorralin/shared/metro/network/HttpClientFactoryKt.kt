/*
 * Decodes Error from JSON with the default strict Json settings, so unknown keys throw.
 */
package com.lorralin.shared.metro.network

import kotlinx.serialization.json.Json

fun getError(jsonString: String) = Json.decodeFromString<Error>(jsonString)
