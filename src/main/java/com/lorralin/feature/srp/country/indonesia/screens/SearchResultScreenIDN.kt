package com.lorralin.feature.srp.country.indonesia.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setTestTagsAsResourceId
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
 * Indonesia search result screen: a top bar over the IDN result list, both driven by
 * SrpScreenState.
 */
internal class SearchResultScreenIDN : SRPSearchResultScreen() {
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showBanner: Boolean,
        isOfferAvailable: Boolean,
    ) {
        // Seeding with getState() gives the first frame the current state before the flow emits.
        // Collection pauses while the lifecycle is below STARTED.
        val state by states.collectAsStateWithLifecycle(initialValue = getState())
        Scaffold(
            modifier = Modifier
                .semantics {
                    // Exposes test tags as resource ids to the whole screen, so UI tests can find
                    // nodes such as "SrpTopBarUiId".
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            topBar = {
                // The top bar is hidden while the tuple filter or the return promo is expanded
                if (state.searchInputState?.isTupleFilterExpand != true && state.searchInputState?.isReturnPromoExpand != true) {
                    // With no header state there is no top bar, even when nothing is expanded.
                    state.searchHeaderUiItemState?.let { searchHeaderUiItemState ->
                        TopAppBar(
                            searchHeaderUiItemState = searchHeaderUiItemState,
                            onBackPress = onBackPress,
                            dispatch = dispatch
                        )
                    }
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { paddingValues ->
                IDNSrpUiList(
                    modifier = Modifier.padding(paddingValues),
                    searchUiItemList = state.searchUiItemList,
                    loadMore = loadMore,
                    click = click,
                    dispatch = dispatch,
                    tupleCoachMarkState = state.tupleCoachMarkState,
                    contextualFilters = state.contextualFilters,
                    performInlineFilterAction = { inlineFilterAction ->
                        performFilterAction(
                            dispatch = dispatch,
                            inlineFilterAction = inlineFilterAction
                        )
                    },
                    refreshPagination = state.refreshPagination,
                    isOfferAvailable = isOfferAvailable,
                    isRescheduleFlow = state.isRescheduleFlow,
                    downtimeBannerInfo = downtimeBannerInfo,
                    showBanner = showBanner,
                    appliedSortByValue = state.appliedSortByValue,
                    searchTupleFilterExpand = state.searchInputState?.isTupleFilterExpand == true,
                    isReturnPromoExpand = state.searchInputState?.isReturnPromoExpand == true,
                    isRepeatSessionEventTriggered = state.isRepeatSessionEventTriggered
                )
            }
        )
    }


    /**
     * Entry point: installs back handling, then draws the screen content.
     */
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showBanner: Boolean,
        isOfferAvailable: Boolean,
    ) {
        // System back goes to the same onBackPress the top bar uses, for as long as this screen is
        // in composition.
        BackHandler {
            onBackPress()
        }
        ScreenContent(getState, states,loadMore, click, dispatch, onBackPress, downtimeBannerInfo, showBanner, isOfferAvailable = false)
    }

}
