/*
 * Renders the LATAM search result page as a Compose Scaffold driven by a flow of SrpScreenState.
 * initUi registers the back handling and then hands every argument to ScreenContent. ScreenContent
 * collects the state flow and redraws the top bar and the result list whenever a new state
 * arrives. User input leaves through click, loadMore and dispatch, and contextual filter actions
 * reach dispatch through performFilterAction.
 */
package com.lorralin.feature.srp.country.latam.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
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

class SearchResultScreenLATAM : SRPSearchResultScreen() {

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isDowntimeFlow: Boolean,
        isFromTracking: Boolean
    ) {
        // getState() supplies the initial value, so the first frame shows the current state before
        // the flow emits; collection pauses while the lifecycle is below STARTED.
        val state = states.collectAsStateWithLifecycle(getState())

        // testTagsAsResourceId exposes the test tag as a resource id for UI automation; the
        // scaffold's content padding is later applied to the list so items are not drawn under the
        // top bar.
        Scaffold(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("SrpTopBarUiId"),
            topBar = {
                state.value.searchHeaderUiItemState?.let {
                    // Shown only when the state holds a header; with a null header the top bar
                    // slot stays empty.
                    TopAppBar(
                        headerUiState = it,
                        onBackPress = onBackPress,
                        dispatch = dispatch)
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { padding ->
                LATAMSrpUiList(
                    modifier = Modifier.padding(padding),
                    uiItemStates = state.value.searchUiItemList,
                    loadMore = loadMore,
                    resetScroll = state.value.refreshPagination,
                    click = click,
                    onAction = dispatch,
                    coachMark = state.value.tupleCoachMarkState,
                    filters = state.value.contextualFilters,
                    contextualFilterActionListener = { performFilterAction(dispatch, it) },
                    searchId = state.value.appliedSortByValue,
                    showHeader = isFromTracking,
                    hasPadding = state.value.isRescheduleFlow(),
                    downtimeBanner = downtimeBannerInfo,
                    showDivider = isDowntimeFlow,
                )
            }
        )
    }

    /**
     * Entry point for this screen. It takes the same parameters as ScreenContent and adds
     * back-press interception on top of it.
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
        isDowntimeFlow: Boolean,
        isFromTracking: Boolean,
    ) {
       // While this composable is in composition, the system back gesture goes to onBackPress, the
       // same callback the top bar's back button receives.
       BackHandler{
           onBackPress.invoke()
       }
        // Arguments are passed through unchanged and in the same order.
        ScreenContent(getState, states, loadMore, click, dispatch, onBackPress, downtimeBannerInfo, isDowntimeFlow, isFromTracking)
    }
}
