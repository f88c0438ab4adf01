/*
 * Defines the closed set of filter events sent as Action values, so a when over them can be
 * exhaustive without an else branch.
 */
package com.belvalix.rubi.common.gems.filters

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class FilterActions : Action {
    class SearchTextChanged(val groupId: String, val textValue: String) : FilterActions()
    class FilterGroupSelected(val groupId: String) : FilterActions()
    /**
     * Events with no payload are singleton objects, so one shared instance serves every dispatch.
     */
    object ApplyButtonClicked : FilterActions()
    object ClearButtonClicked : FilterActions()
    class FilterSectionSelected(
        val groupId: String,
        val sectionPosition: Int,
        val sectionItemPosition: Int,
        val sectionItemId: String
    ) : FilterActions()
}
