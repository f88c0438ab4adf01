/*
 * Shows the group search results inside a Scaffold, with a close icon over the top-end corner. If
 * the group item list is empty, the Scaffold body is left blank and no close icon is shown. The
 * list's actions reach the caller's dispatch. Contextual filter actions go first through
 * performFilterAction, which the class inherits from SRPGroupScreen.
 */
package com.lorralin.feature.srp.country.cambodia.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

class GroupScreenKHM : SRPGroupScreen() {

    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit,
        isEnabled: Boolean,
        click: (busId: String, clickType: Int, boolean1: Boolean, boolean2: Boolean, uiItemState: SearchUiItemState) -> Unit
    ) {
        // The test tag lets UI tests find this screen's root.
        Scaffold(
            modifier = Modifier
                .testTag("SrpCmgScreen UiId")
        ) { padding ->
            if (state.groupSearchUiItemList.isNotEmpty()) {
                // The Box applies the Scaffold's content padding. It also lets the close icon be
                // layered over the list.
                Box(
                    modifier = Modifier
                        .padding(padding)
                ) {

                    // Filter actions are not passed to dispatch directly. Each one goes through
                    // performFilterAction together with dispatch. The state's refreshPagination
                    // flag is passed on as shouldScrollToTop.
                    KHMSrpUiList(
                        modifier = Modifier,
                        uiItemStates = state.groupSearchUiItemList,
                        loadMore = loadMore,
                        click = click,
                        onAction = dispatch,
                        tupleCoachMarkState = state.tupleCoachMarkState,
                        contextualFilterActionListener = { filterAction ->
                            performFilterAction(dispatch, filterAction)
                        },
                        shouldScrollToTop = state.refreshPagination)
                    // A Box draws later children on top, so the icon is placed after the list to
                    // appear above it.
                    CloseIcon(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onBackPress = onBackPress
                    )
                }
            }
        }
    }
}
