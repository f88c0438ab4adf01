/*
 * Singleton no-op callback for previews where a click does nothing.
 */
package com.belvalix.rubi.bus.gems.srp.one

private object EnhancedRedDealPreviewEmptyAction : () -> Unit {
  override fun invoke() = Unit
}
