package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.common.gems.filters.FilterDataProperties
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.belvalix.rubi.common.gems.filters.RFilterLayout
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel

/**
 * This class contains the entry point for filter screen of srp results country.
 */
open class SRPFilterScreen : ISRPFilterScreen {

    /**
     * This composable entry point for filter srp screen, contains definitions such as UI items
     * and callback.
     *
     * @param srpBusFilters latest recorded state of the search result values changed in
     * filter screen
     * @param action represents filter screen callback for any action has been performed.
     */
    @Composable
    open fun displayFilterScreen(
        srpBusFilters: SrpModifiedDataModel,
        action: (Action) -> Unit
    ) {
        // Filter items and the selected group come from this nested model, while the identity
        // comes from the outer model.
        val srpModifiedFilter = srpBusFilters.srpModifiedFilter
        // The test tag lets UI tests find the layout. The height is 95% of the available space,
        // for example 760 out of 800.
        RFilterLayout(
            modifier = Modifier.testTag("SrpFilterScreenUiId").fillMaxHeight(0.95f),
            dataProperties = FilterDataProperties(
                srpModifiedFilter.srpFilter.mapOfItems as HashMap<String, FilterGroupItem>
            ),
            isDatModified = srpBusFilters.modifiedIdentity,
            selectedGroup = srpModifiedFilter.selectedGroup,
            actionProvider = action
        )
    }

    /**
     * This composable entry point for filter srp screen.
     *
     * @param srpBusFilters latest recorded state of the search result values changed
     * @param action represents filter screen callback for any action has been performed.
     */
    @Composable
    override fun initUi(
        srpBusFilters: SrpModifiedDataModel,
        action: (Action) -> Unit
    ) {
        // Delegating to the open method lets a subclass change the layout while keeping this entry
        // point.
        displayFilterScreen(srpBusFilters, action)
    }
}
