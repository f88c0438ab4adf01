/*
 * Renders the Primo coach mark view and substitutes an empty lambda when no action callback is
 * given.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable

internal class PrimoCoachMarkContent(
  private val properties: SRPPrimoDataProperties,
  private val onAction: (() -> Unit)?,
) {
  @Composable
  operator fun invoke() {
    PrimoCoachMarkView(properties, onAction ?: {})
  }
}
