/*
 * Renders the Primo coach mark view with an action that dismisses whichever balloon the shared
 * reference holds. A new dismiss action is built each time invoke runs.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable
import com.skydoves.balloon.compose.BalloonWindow
import kotlin.jvm.internal.Ref

internal class PrimoImageCoachMarkContent(
  private val properties: SRPPrimoDataProperties,
  private val dismissRef: Ref.ObjectRef<BalloonWindow?>,
) {
  @Composable
  operator fun invoke() {
    PrimoCoachMarkView(properties, PrimoImageCoachMarkDismissAction(dismissRef))
  }
}
