/*
 * Defines the fixed set of click events a BpDp card can emit; each is a stateless singleton, so
 * handlers can match them exhaustively with `when`.
 */
package com.belvalix.rubi.common.gems.bpDpCard

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class BpDpActions : Action {
    object PrimaryActionClicked : BpDpActions()
    object SecondaryActionClicked : BpDpActions()
    object View360ImageActionClicked : BpDpActions()
    object BpDpFeedBackFormActionClicked : BpDpActions()
    object FeedbackPrimaryActionClicked : BpDpActions()
    object FeedbackSecondaryActionClicked : BpDpActions()
    object ImageSectionActionClicked : BpDpActions()
}
