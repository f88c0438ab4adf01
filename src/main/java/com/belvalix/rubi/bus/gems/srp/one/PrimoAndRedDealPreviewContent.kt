/*
 * Composable wrapper that renders the combined Primo and red deal preview.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable

internal class PrimoAndRedDealPreviewContent {
  @Composable
  operator fun invoke() {
    PrimoAndRedDealPreview()
  }
}
