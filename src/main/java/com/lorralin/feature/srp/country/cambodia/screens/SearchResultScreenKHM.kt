/*
 * Renders the Cambodia search results screen in Compose by extending the shared search result
 * screen. initUi installs a back handler and delegates to ScreenContent, which turns the flow of
 * screen states into a Scaffold with an optional top bar and a KHMSrpUiList body. Each state
 * emission recomposes the header, results, coach mark, filters and pagination flags, while user
 * input goes back out through the loadMore, click and dispatch callbacks.
 */
package com.lorralin.feature.srp.country.cambodia.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPSearchResultScreen
import com.lorralin.feature.srp.country.common.TopAppBar
import com.lorralin.feature.srp.country.common.performFilterAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow

class SearchResultScreenKHM : SRPSearchResultScreen() {
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (reason: String, groupPosition: Int, isFree: Boolean, isForward: Boolean, selectedItem: SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isBannerVisible: Boolean,
        showFilters: Boolean
    ) {
        // System back presses go to the same onBackPress callback that the top bar receives.
        BackHandler {
            onBackPress()
        }
        // showFilters is passed as false here whatever the caller supplies, so the list's
        // showBadge is false on this path.
        ScreenContent(
            getState = getState,
            states = states,
            loadMore = loadMore,
            click = click,
            dispatch = dispatch,
            onBackPress = onBackPress,
            downtimeBannerInfo = downtimeBannerInfo,
            isBannerVisible = isBannerVisible,
            showFilters = false,
        )
    }
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (reason: String, groupPosition: Int, isFree: Boolean, isForward: Boolean, selectedItem: SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isBannerVisible: Boolean,
        showFilters: Boolean
    ) {
        // getState() supplies the value for the first composition before the flow emits, and
        // collection pauses while the lifecycle is below STARTED.
        val state = states.collectAsStateWithLifecycle(initialValue = getState())
        // The content gets Scaffold's padding so rows start below the top bar. It also receives
        // the applied sort value as searchId, isRescheduleFlow() as hasPadding and isBannerVisible
        // as showPrices. Filter actions are turned into dispatched actions through
        // performFilterAction.
        Scaffold(
            modifier = Modifier
                .semantics {
                    // Exposes the test tags as resource ids so UI automation tools outside Compose
                    // can find them.
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            topBar = {
                state.value.searchHeaderUiItemState?.let {
                    // With a null header in the state, the top bar slot stays empty.
                    TopAppBar(
                        headerUiState = it,
                        onBackPress = onBackPress,
                        dispatch = dispatch,
                    )
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { paddingValues ->
                KHMSrpUiList(
                    modifier = Modifier.padding(paddingValues),
                    uiItemStates = state.value.searchUiItemList,
                    loadMore = loadMore,
                    click = click,
                    onAction = dispatch,
                    tupleCoachMarkState = state.value.tupleCoachMarkState,
                    filterDataList = state.value.contextualFilters,
                    contextualFilterActionListener = { filterAction -> performFilterAction(dispatch, filterAction)
                    },
                    shouldScrollToTop = state.value.refreshPagination,
                    searchId = state.value.appliedSortByValue,
                    showBadge = showFilters,
                    hasPadding = state.value.isRescheduleFlow(),
                    downtimeBannerInfo = downtimeBannerInfo,
                    showPrices = isBannerVisible
                )
            }
        )
    }
}
