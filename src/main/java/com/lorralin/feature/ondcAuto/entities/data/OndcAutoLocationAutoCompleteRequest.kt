/*
 * Autocomplete query text and location string; radius defaults to 50 when omitted.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcAutoLocationAutoCompleteRequest(
    val input: String,
    val location: String,
    val radius: Int = 50,
) {
}
