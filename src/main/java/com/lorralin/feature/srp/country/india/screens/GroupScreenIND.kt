/*
 * Renders the India group results screen as a Scaffold whose content shows INDSrpUiList over the
 * group items, with a close icon overlaid in the top-end corner. State fields go straight into the
 * list, and contextual filter actions are routed through performFilterAction with the same
 * dispatch. When groupSearchUiItemList is empty, the scaffold content draws nothing.
 */
package com.lorralin.feature.srp.country.india.screens

import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.country.common.SRPGroupScreen
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

@OptIn(ExperimentalMaterial3Api::class)
class GroupScreenIND : SRPGroupScreen() {

    @Composable
    override fun GroupScreenContent(
        dispatch: (Action) -> Unit,
        state: SrpScreenState,
        onBackPress: () -> Unit,
        loadMore: () -> Unit,
        isLoading: Boolean,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit
    ) {
        Scaffold(
            content = { paddingValues: PaddingValues ->
                if (state.groupSearchUiItemList.isNotEmpty()) {
                    Box(
                        modifier = Modifier.padding(paddingValues)
                    ) {
                        INDSrpUiList(
                            modifier = Modifier,
                            uiItemStates = state.groupSearchUiItemList,
                            loadMore = loadMore,
                            click = click,
                            dispatch = dispatch,
                            tupleCoachMarkState = state.tupleCoachMarkState,
                            contextualFilterActionListener = { filterAction -> performFilterAction(dispatch, filterAction) },
                            refreshPagination = state.refreshPagination,
                            isBttFlow = state.srpFilterModifiesFilters().isBTTFlow,
                            animatedTuples = state.animatedTuples,
                            animateRedDeal = state.animateRedDeal,
                            inlineFilterStates = state.inlineFilterStates,
                        )

                        // Declared after the list inside the Box, so it is drawn above the list.
                        CloseIcon(
                            modifier = Modifier
                                .align(Alignment.TopEnd),
                            onBackPress = onBackPress
                        )
                    }
                }
            }
        )
    }
}
