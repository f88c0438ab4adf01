/*
 * Bundles source and destination codes and names with a journey date; isHomePageRedirection
 * defaults to true.
 */
package com.lorralin.feature.home

data class RailsArpRedirection(
    val sourceCode: String,
    val sourceName: String,
    val destinationCode: String,
    val destinationName: String,
    val dateOfJourney: String,
    val isHomePageRedirection: Boolean = true
)
