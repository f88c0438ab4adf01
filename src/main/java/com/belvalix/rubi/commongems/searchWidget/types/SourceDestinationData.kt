/*
 * Pairs a source and destination, each with a required hint and a nullable value.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable

@Stable
data class SourceDestinationData(
    val sourceHint: String,
    val sourceValue: String?,

    val destinationHint: String,
    val destinationValue: String?,
)
