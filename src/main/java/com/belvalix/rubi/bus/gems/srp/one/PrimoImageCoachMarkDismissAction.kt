/*
 * Dismisses whichever balloon the shared reference holds at call time, and does nothing while it
 * is null.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.skydoves.balloon.compose.BalloonWindow
import kotlin.jvm.internal.Ref

internal class PrimoImageCoachMarkDismissAction(
  private val balloonRef: Ref.ObjectRef<BalloonWindow?>,
) : () -> Unit {
  override fun invoke() {
    balloonRef.element?.dismiss()
  }
}
