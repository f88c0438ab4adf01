/*
 * Holds top app bar layout options; centering stays off unless requested.
 */
package com.belvalix.rubi.common.gems.topappbar

data class RAppBarDesignProperties(
  val isCenterAligned: Boolean = false
)
