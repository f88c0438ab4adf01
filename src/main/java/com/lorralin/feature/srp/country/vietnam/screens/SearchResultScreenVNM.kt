/*
 * Renders a search result screen from a flow of SrpScreenState. initUi installs a system back
 * handler and then delegates to ScreenContent, which collects the state and lays out a Scaffold
 * with an optional top bar and a result list. The loadMore, click and dispatch callbacks pass
 * through unchanged to the list and top bar, so user actions go back to the caller rather than
 * being handled here.
 */
package com.lorralin.feature.srp.country.vietnam.screens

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

/**
 * Overrides two composables of SRPSearchResultScreen and keeps no state of its own; all data comes
 * from the caller's flow and callbacks.
 */
class SearchResultScreenVNM : SRPSearchResultScreen() {

    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (action: String, position: Int, isLongClick: Boolean, isBottomSheetClick: Boolean, searchUiItemState: SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showDowntimeBanner: Boolean,
        isLoading: Boolean
    ) {
        // getState() seeds the initial value, so the first composition has a complete state before
        // the flow emits; collection follows the lifecycle, pausing when the owner drops below
        // STARTED.
        val state = states.collectAsStateWithLifecycle(getState())
        // Every read of state.value in the slots below recomposes when a new state is emitted, and
        // the Scaffold's inner padding is handed to the list so items start below the top bar.
        Scaffold(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Exposes test tags as resource IDs for UI automation; mergeDescendants =
                    // false keeps child nodes separately addressable.
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            topBar = {
                state.value.searchHeaderUiItemState?.let {
                    // When searchHeaderUiItemState is null the topBar slot stays empty and no top
                    // bar is drawn.
                    TopAppBar(
                        headerUiState = it,
                        onBackPress = onBackPress,
                        dispatch = dispatch
                    )
                }
            },
            containerColor = RColor.TRANSPARENT.getColor(),
            content = {
                VNMSrpUiList(
                    modifier = Modifier.padding(it),
                    uiItemStates = state.value.searchUiItemList,
                    loadMore = loadMore,
                    click = click,
                    onAction = dispatch,
                    tupleCoachMarkState = state.value.tupleCoachMarkState,
                    filters = state.value.contextualFilters,
                    contextualFilterActionListener = { performFilterAction(dispatch, it) },
                    showContextualFilterData = state.value.refreshPagination,
                    pageSource = state.value.appliedSortByValue,
                    isPriceFilterApplied = isLoading,
                    isDiscountFilterApplied = state.value.isRescheduleFlow(),
                    downtimeBannerInfo = downtimeBannerInfo,
                    isLoadingMore = showDowntimeBanner
                )
            }
        )
    }

    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (action: String, position: Int, isLongClick: Boolean, isBottomSheetClick: Boolean, searchUiItemState: SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showDowntimeBanner: Boolean,
        isLoading: Boolean
    ) {
        // While this composable is in composition, system back presses go to the same onBackPress
        // callback that the top bar receives.
        BackHandler {
            onBackPress()
        }
        // The final argument is fixed to false, so the caller's isLoading value is not forwarded
        // to ScreenContent.
        ScreenContent(
            getState,
            states,
            loadMore,
            click,
            dispatch,
            onBackPress,
            downtimeBannerInfo,
            showDowntimeBanner,
            false
        )
    }
}
