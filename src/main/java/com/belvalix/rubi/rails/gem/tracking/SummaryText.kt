/*
 * A summary string plus an optional last-updated time, which defaults to null.
 */
package com.belvalix.rubi.rails.gem.tracking

data class SummaryText(
    val summary: String,
    val lastUpdatedTime: String? = null,
)
