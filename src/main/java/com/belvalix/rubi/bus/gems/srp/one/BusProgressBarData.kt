package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * This [Design] class defines the properties for
 * the bus journey progress bar
 *
 * @param firstBpName represents name of first bp of journey
 * @param coverage represents journey coverage
 * @param upcomingBpName represents name of upcoming bp of journey
 * @param viaPoints represents total points in journey
 */
data class BusProgressBarData(
  val firstBpName: String? = null,
  val coverage: Float? = null,
  val upcomingBpName: String? = null,
  val viaPoints: Int = 0
) : Design
