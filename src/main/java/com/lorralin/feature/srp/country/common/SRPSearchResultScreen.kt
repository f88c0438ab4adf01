package com.lorralin.feature.srp.country.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.Flow

class SRPSearchResultScreen : ISRPResultScreen{

    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterVisible: Boolean,
        showDivider: Boolean
    ) {
        // getState() seeds the first frame with the current state before the flow emits;
        // collection pauses while the lifecycle is below STARTED.
        val state = states.collectAsStateWithLifecycle(getState())
        Scaffold(
            modifier = Modifier.testTag("SrpTopBarUiId"),
            topBar = {
                state.value.searchHeaderUiItemState?.let { headerUiItemState ->
                    TopAppBar(headerUiItemState, onBackPress, dispatch)
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { paddingValues ->
                SrpUiList(
                    Modifier.padding(paddingValues),
                    state.value,
                    loadMore,
                    click,
                    dispatch,
                    { performFilterAction(dispatch, it) },
                    showDivider,
                    downtimeBannerInfo = downtimeBannerInfo,
                    isFilterVisible = isFilterVisible
                )
            }
        )
    }

    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterVisible: Boolean,
        showDivider: Boolean
    ) {
        // System back goes to the same onBackPress the top bar uses, so both exits take one path.
        BackHandler(onBack = onBackPress)
        // The divider is always off on this path, whatever showDivider holds.
        ScreenContent(
            getState, states, loadMore, click, dispatch, onBackPress, downtimeBannerInfo, isFilterVisible, false
        )
    }
}
