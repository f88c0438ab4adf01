/*
 * Read-only value holding a short string, status code and url.
 */
package com.lorralin.core.entities.seat.shorten_url

data class ShortenUrlDetails(
    val short: String,
    val status_code: Int,
    val url: String
)
