/*
 * Pairs an image with its text for a hot deal display.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class HotDealDataProperties(
  val hotDealImage: RContent,
  val hotDealText: String
)
