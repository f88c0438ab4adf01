/*
 * Holds a distance matrix reply: origin and destination addresses, rows and status.
 */
package com.lorralin.core.entities.shortRoute

data class GoogleDistanceMatrixResponse(
    val destination_addresses: List<String>,
    val origin_addresses: List<String>,
    val rows: List<Row>,
    val status: String
)
