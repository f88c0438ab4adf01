package com.belvalix.rubi.common.gems.topappbar.actions

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Contract for top app bar actions.
 */
sealed class RTopAppBarActions : Action {
  /**
   * Plain classes: every instance is distinct, so equality compares identity only.
   */
  class NavigationItemClicked : RTopAppBarActions()
  class OnPrimaryActionClicked : RTopAppBarActions()
}
