/*
 * Review-card actions, here a click on the operator reply carrying an isExpanded flag.
 */
package com.belvalix.rubi.common.gems.reviewCard

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class ReviewCardAction : Action {

    data class ViewOperatorReplyClickAction(val isExpanded: Boolean): ReviewCardAction()
}
