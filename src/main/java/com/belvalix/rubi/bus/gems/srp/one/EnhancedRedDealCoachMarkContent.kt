/*
 * Renders the enhanced red deal coach mark view from its properties. When no action callback is
 * supplied, it substitutes an empty lambda, so the view always gets a callback.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties.EnhancedRedDealProperties

internal class EnhancedRedDealCoachMarkContent(
  private val properties: EnhancedRedDealProperties,
  private val onAction: (() -> Unit)?,
) {
  @Composable
  operator fun invoke() {
    EnhancedRedDealCoachMarkView(properties, onAction ?: {})
  }
}
