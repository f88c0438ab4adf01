/*
 * Shows the departed-buses screen for search results as two composables. DepartedScreen collects
 * SrpScreenState from the flow and turns back presses, load-more requests and tuple clicks into
 * actions passed to dispatch. DepartedScreenContent holds no state of its own: it draws a top bar
 * from the group header and, when the group list has items, the shared result list. State arrives
 * through states, and every user event leaves through dispatch.
 */
package com.lorralin.feature.srp.country.india.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarSrpDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.common.gems.topappbar.srp.RSrpTopAppBar
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.india.screens.INDSrpUiList
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.coroutines.flow.Flow

@Composable
fun DepartedScreen(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // getState() gives the value used before the flow first emits, so the first frame already has
    // data; collection is tied to the lifecycle rather than running while the screen is stopped.
    val uiState = states.collectAsStateWithLifecycle(initialValue = getState())

    // With Unit as the key, the load event is sent once each time this screen enters composition,
    // not on every recomposition. It reads the state at that moment, so the count is 0 when no
    // group header is present yet.
    LaunchedEffect(key1 = Unit) {
        dispatch(
            SrpAnalyticsAction.SendDepartedScreenLoadAction(
                isGps = true,
                numberOfTuples = uiState.value.groupHeaderUiItemState?.busCount?: 0)
        )
    }

    // The system back gesture and the top-bar navigation icon both dispatch the same close action,
    // so closing behaves the same either way.
    BackHandler(
        onBack = {
            dispatch(SrpNavigateAction.CloseDepartedBusesScreenAction)
        }
    )

    DepartedScreenContent(
        state = uiState.value,
        onBackClick = {
            dispatch(SrpNavigateAction.CloseDepartedBusesScreenAction)
        },
        onLoadMore = {
            dispatch(SrpScreenAction.GroupLoadMoreAction())
        },
        onTupleClick = { id, pos, _, _, itemState ->
            dispatch(
                SrpScreenAction.OnTupleClickAction(
                    id = id,
                    pos = pos,
                    isFromGroup = true,
                    itemState = itemState,
                    isDeparted = true
                )
            )
        },
        onAction = dispatch
    )

}

@Composable
fun DepartedScreenContent(
    state: SrpScreenState,
    onBackClick: () -> Unit,
    onLoadMore: () -> Unit,
    onTupleClick: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onAction: (Action) -> Unit,
) {
    // The top bar is drawn only when groupHeaderUiItemState is non-null; otherwise the Scaffold
    // has no top bar.
    Scaffold(
        modifier = Modifier.testTag("departedScreenContentId"),
        topBar = {
            state.groupHeaderUiItemState?.let {
                // Only the plain text of this annotated string is passed on as actionText, so the
                // app bar receives the words without the span styling.
                val departedText =
                    SrpUtils.getAnnotatedText(
                        firstText = AppUtils.getStringResource(R.string.departed_buses),
                        busCount = it.busCount,
                        boldTextColor = RColor.PRIMARYTEXT.getColor()
                    )

                val topAppBarDataProperties = RTopAppBarSrpDataProperties(
                    source = it.source,
                    destination = it.destination,
                    subTitle = "",
                    actionText = departedText.text
                )
                val topAppBarDesignProperties = RTopAppBarDesignProperties(
                    clickDiffDuration = 1000,
                    showActionView = false
                )

                RSrpTopAppBar(
                    designProperties = topAppBarDesignProperties,
                    dataProperties = topAppBarDataProperties,
                    actionProvider = { action ->
                        when (action) {
                            is RTopAppBarActions.NavigationItemClicked -> {
                                onBackClick()
                            }

                            else -> {}
                        }
                    }
                )
            }
        },
    ) {
        when {
            // The list is shown only when the group list has items; an empty list leaves the body
            // blank below the top bar.
            state.groupSearchUiItemList.isNotEmpty() -> {
                // The Scaffold padding keeps the list clear of the top bar. Contextual filters are
                // turned off with null and a no-op listener, and isBttFlow is recomputed from the
                // whole state on each recomposition.
                INDSrpUiList(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(RColor.BACKGROUND.getColor()),
                    uiItemStates = state.groupSearchUiItemList,
                    loadMore = onLoadMore,
                    click = onTupleClick,
                    dispatch = onAction,
                    contextualFilters = null,
                    contextualFilterActionListener = {},
                    refreshPagination = state.refreshPagination,
                    inlineFilters = state.rtcInlineFilters,
                    appliedSortByValue = state.appliedSortByValue,
                    appliedFilterCount = state.appliedFilterCount,
                    useAlternateBackground = true,
                    isSingleLadySelected = state.returnTripData.isSingleLadySelected,
                    lastClickedItemPos = state.lastClickedItemPos,
                    isBttFlow = srpFilterModifiesFilters(state).isBTTFlow,
                    animatedTuples = state.animatedTuples,
                    animateRedDeal = state.animateRedDeal,
                    addTopPadding = true
                )
            }

            else -> {
                // do nothing
            }
        }
    }
}
