/*
 * Carries the subtitle, the source and destination, and the display flags for the seat layout app
 * bar. Every flag defaults to false.
 */
package com.lorralin.feature.seatlayout.entities.general

data class SeatLayoutAppBarData(
    val subTitle: String?,
    val isSeatLayoutAvailable: Boolean? = false,
    val source: String?,
    val destination: String?,
    val isConnectingRoute: Boolean = false,
    val showStreakRedeem: Boolean = false,
    val isDividerEnabled : Boolean = false
)
