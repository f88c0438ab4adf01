/*
 * Yields baseUrl, or the fixed URL when null or empty.
 */
package com.lorralin.core.entities.srp.searchV3

fun RtcOfferResponse.baseUrl(): String {
    return this.baseUrl.orEmpty().ifEmpty {
        "https://cdn.example/Images/"
    }
}
