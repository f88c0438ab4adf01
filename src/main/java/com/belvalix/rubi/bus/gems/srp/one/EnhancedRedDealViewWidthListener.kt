/*
 * Stores the width of each reported size into a shared int state and discards the height.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class EnhancedRedDealViewWidthListener(
  private val width: MutableIntState,
) : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    width.value = size.width
  }
}
