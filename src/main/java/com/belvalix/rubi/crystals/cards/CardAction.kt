/*
 * Defines the click actions a card can emit: an older position-based one and a tag-based one.
 */
package com.belvalix.rubi.crystals.cards

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface CardAction : Action {
  @Deprecated("Use ItemClickedV2 instead")
  class ItemClicked(
    val position: Int
  ) : CardAction

  class ItemClickedV2(
    val tag: Any?
  ) : CardAction
}
