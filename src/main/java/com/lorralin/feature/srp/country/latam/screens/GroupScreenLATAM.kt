/*
 * Draws the grouped search-results screen as a Scaffold with a results list and a close button on
 * top. It shows these only once the state holds group items, and routes list events and filter
 * actions back through dispatch.
 */
package com.lorralin.feature.srp.country.latam.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

class GroupScreenLATAM: SRPGroupScreen() {

    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit,
        flag: Boolean,
        click: (String, Int, Boolean, Boolean,SearchUiItemState) -> Unit
    ) {
        // While the group list is empty, the Scaffold stays blank, so neither the list nor the
        // close icon appears.
        Scaffold { p ->
            if (state.groupSearchUiItemList.isNotEmpty()) {
                // The Scaffold's inner padding keeps the content clear of the space it reserves.
                Box(modifier = Modifier.padding(p)) {
                    // The filter listener is remembered, keyed on this screen and dispatch, so the
                    // same lambda is reused across recompositions until either key changes.
                    LATAMSrpUiList(
                        modifier = Modifier,
                        uiItemStates= state.groupSearchUiItemList,
                        loadMore =loadMore,
                        click = click,
                        onAction = dispatch,
                        coachMark = state.tupleCoachMarkState,
                        contextualFilterActionListener = remember(this@GroupScreenLATAM, dispatch) {
                            { action: InlineFilterAction -> performFilterAction(dispatch, action) }
                        },
                        resetScroll = state.refreshPagination)
                    // It is declared after the list inside the Box, so it draws above the list in
                    // the top-end corner.
                    CloseIcon(modifier = Modifier.align(Alignment.TopEnd), onBackPress = onBackPress)
                }

            }
        }
    }

}
