/*
 * Holds the immutable display data for one bus pass card, including route, expiry, status, button
 * text, icon and labels.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.runtime.Stable

/**
 * Marked stable so Compose can skip recomposition when an equal instance is passed again.
 */
@Stable
data class BusPassDataProperties(
    val source : String,
    val destination : String,
    val dateOfExpiry : String,
    val passStatus: PassStatus,
    val btnText : String,
    val leadingIcon : Int,
    val passData: PassData,
    val headerText : String? = null,
    val travelsText : String,
    val id : Any? = null,
    val validToText : String,
    val ridesLeftText : String,
    val passDataText : String? = null
)
