/*
 * Supplies the group results content for SRPGroupScreen by drawing VNMSrpUiList inside a Scaffold,
 * with a close icon over it. Data flows down from SrpScreenState, and events flow back up through
 * the passed callbacks. Item clicks go to click, list actions go to dispatch, contextual filter
 * actions go through the inherited performFilterAction, and the close icon calls onBackPress.
 */
package com.lorralin.feature.srp.country.vietnam.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

class GroupScreenVNM: SRPGroupScreen() {

    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit,
        enabled: Boolean,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit
    ) {
        // When groupSearchUiItemList is empty, the Scaffold body draws nothing, including the
        // close icon.
        Scaffold { paddingValues ->
            if(state.groupSearchUiItemList.isNotEmpty()) {
                // Scaffold's paddingValues keep the list clear of its insets, and the Box lets the
                // close icon stack over the list.
                Box(modifier = Modifier.padding(paddingValues)) {
                    // The click lambda forwards all five arguments in the same order. The
                    // pagination refresh flag from the state decides whether contextual filter
                    // data is shown.
                    VNMSrpUiList(
                        modifier = Modifier,
                        uiItemStates = state.groupSearchUiItemList,
                        loadMore = loadMore,
                        click = { item, index, hasMetroCard, expanded, itemStates ->
                            click.invoke(
                                item,
                                index,
                                hasMetroCard,
                                expanded,
                                itemStates
                            )
                        },
                        onAction = dispatch,
                        tupleCoachMarkState = state.tupleCoachMarkState,
                        contextualFilterActionListener = {
                            performFilterAction(dispatch, it)
                        },
                        showContextualFilterData = state.refreshPagination)

                    // Declared after the list, so it draws on top of the list at the Box's top-end
                    // corner.
                    CloseIcon(modifier = Modifier.align(Alignment.TopEnd)) {
                        onBackPress.invoke()
                    }
                }
            }
        }
    }
}
