/*
 * Sealed set of user events from the inline filter row: filter, button and all-filter clicks, plus
 * coach mark shown and dismissed events.
 */
package com.belvalix.rubi.common.gems.filters

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class InlineFilterAction : Action {
    class FilterClicked(val data: FilterData, val position: Int) : InlineFilterAction()
    object ButtonClicked : InlineFilterAction()
    object AllFilterClicked : InlineFilterAction()
    /**
     * Unlike the click actions, both coach mark events are data classes carrying a key and a
     * nullable type.
     */
    data class FilterCoachMarkShown(val key: String, val type: String?) : InlineFilterAction()
    data class CoachMarkDismissed(val key: String, val type: String?) : InlineFilterAction()
}
