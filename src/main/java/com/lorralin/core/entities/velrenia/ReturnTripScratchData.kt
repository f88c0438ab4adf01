/*
 * Pairs an identifier with an expiry time held as a Unix timestamp.
 */
package com.lorralin.core.entities.velrenia

data class ReturnTripScratchData(
    val uuid: String,
    val expiryTimeUnix: Long
)
