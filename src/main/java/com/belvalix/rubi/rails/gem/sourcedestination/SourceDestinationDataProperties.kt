/*
 * Holds source and destination names, each with optional secondary text.
 */
package com.belvalix.rubi.rails.gem.sourcedestination

data class SourceDestinationDataProperties(
    val sourceName: String,
    val destName: String,
    val sourceSecondaryText: String? = null,
    val destSecondaryText: String? = null,
)
