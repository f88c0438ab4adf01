/*
 * Renders a filter layout that fills 95% of the available height from the modified filter state,
 * and forwards every user action to the caller's callback.
 */
package com.lorralin.feature.srp.components

import android.util.Log
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.filters.FilterDataProperties
import com.belvalix.rubi.common.gems.filters.RFilterLayout
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

@Composable
fun FilterScreen(srpBusFilters: SrpModifiedDataModel, action: (Action) -> Unit) {
    // This runs on each composition and logs every filter group key and its value under the tag
    // "TAG".
    srpBusFilters.srpModifiedFilter.srpFilter.mapOfItems.forEach {
        Log.d("TAG", "FilterScreen: ${it.key} ${it.value}")
    }
    with(srpBusFilters.srpModifiedFilter)
    {
        // The filter map feeds the layout props, selectedGroup marks the active group, and
        // modifiedIdentity is passed on as credits.
        RFilterLayout(
            modifier= Modifier.fillMaxHeight(0.95f),
            filterProps = FilterDataProperties(this.srpFilter.mapOfItems),
            credits = srpBusFilters.modifiedIdentity,
            selectedFilterGroup = this.selectedGroup,
            onAction = action
        )
    }
}
