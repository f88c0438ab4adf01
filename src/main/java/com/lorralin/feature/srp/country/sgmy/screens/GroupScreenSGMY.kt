/*
 * Renders the SGMY grouped search results by overriding SRPGroupScreen's GroupScreenContent with a
 * Scaffold that holds the result list and a close icon. Both appear only when the group item list
 * is non-empty. Clicks, paging and item actions go straight to the list. Inline filter actions go
 * through performFilterAction with the same dispatch.
 */
package com.lorralin.feature.srp.country.sgmy.screens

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

class GroupScreenSGMY : SRPGroupScreen() {

    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit, state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit, isRefreshing: Boolean, click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    ) {
        Scaffold { paddingValues ->
            if (!state.groupSearchUiItemList.isEmpty()) {
                // Applying the Scaffold's paddingValues here keeps both the list and the icon
                // inside the insets the Scaffold reports.
                Box(
                    modifier = Modifier.padding(paddingValues),
                    contentAlignment = Alignment.TopStart,
                ) {
                    SGMYSrpUiList(
                        modifier = Modifier,
                        uiItemStates = state.groupSearchUiItemList,
                        loadMore = loadMore,
                        click = click,
                        onActionClick = dispatch,
                        coachMarkState = state.tupleCoachMarkState,
                        // Remembered so the filter callback stays stable across recompositions
                        contextualFilterActionListener = remember(this@GroupScreenSGMY, dispatch) {
                            { action: InlineFilterAction -> performFilterAction(dispatch, action) }
                        },
                        scrollToTop = state.refreshPagination)
                    // Placed after the list in the Box so it draws on top of the list, aligned to
                    // the top-end corner.
                    CloseIcon(Modifier.align(alignment = Alignment.TopEnd), onBackPress)
                }
            }

        }
    }
}
