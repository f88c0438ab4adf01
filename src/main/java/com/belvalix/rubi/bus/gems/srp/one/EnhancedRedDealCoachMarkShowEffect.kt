/*
 * Waits one second, reports that the coach mark was shown, then shows the balloon below its anchor
 * with a y offset of 2.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties.EnhancedRedDealProperties.Interaction
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.delay

internal class EnhancedRedDealCoachMarkShowEffect(
  private val onInteraction: (Interaction) -> Unit,
  private val balloon: BalloonWindow,
) {

  suspend fun run() {
    // The delay can be cancelled, and cancelling here skips both the report and the show.
    delay(1000)
    onInteraction(Interaction.OnCoachMarkShown)
    balloon.showAlignBottom(yOff = 2)
  }
}
