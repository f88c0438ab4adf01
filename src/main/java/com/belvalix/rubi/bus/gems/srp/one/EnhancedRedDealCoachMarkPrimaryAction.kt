/*
 * Filters coach mark actions, running the optional primary callback only for PrimaryAction and
 * ignoring every other action.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.common.gems.coachMarks.CoachMarkActions

internal class EnhancedRedDealCoachMarkPrimaryAction(
  private val primaryAction: (() -> Unit)?,
) : (CoachMarkActions) -> Unit {
  override fun invoke(action: CoachMarkActions) {
    if (action is CoachMarkActions.PrimaryAction) {
      primaryAction?.invoke()
    }
  }
}
