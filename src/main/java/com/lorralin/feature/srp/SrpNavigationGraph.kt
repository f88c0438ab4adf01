/*
 * Hosts the search results navigation graph: four string routes each show one screen that reads
 * the shared SrpScreenState and sends user input back through the single dispatch callback. The
 * state flow is collected at the top of the function, seeded with getState(), and each destination
 * copies the fields its screen needs from that snapshot. The home route is the start destination.
 * The group route reads an integer filterId argument, and the filter route translates library
 * FilterActions into this feature's FilterScreenActions before dispatching.
 */
package com.lorralin.feature.srp

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterActions
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.components.FilterScreen
import com.lorralin.feature.srp.components.GroupScreen
import com.lorralin.feature.srp.components.RTCScreen
import com.lorralin.feature.srp.components.SearchResultScreen
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow

@Composable
fun SrpNavigationGraph(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    navController: NavHostController,
    onBackPress: () -> Unit

) {
    // Seeding with getState() gives the first composition a real state instead of waiting for the
    // flow's first emission. Collection runs only while the lifecycle is at least STARTED.
    // Destinations that read state recompose whenever a new state arrives.
    val state by states.collectAsStateWithLifecycle(getState())


    NavHost(
        navController = navController,
        startDestination = "SRP_HOME_SCREEN",

        modifier = Modifier.background(RColor.COMPONENT.color),
        builder = {
            composable("SRP_HOME_SCREEN") {
                // These are plain reads of the current snapshot, so SearchResultScreen gets fresh
                // values on each recomposition triggered by a new state.
                val searchHeaderUiItemState = state.searchHeaderUiItemState
                val searchUiItemList = state.searchUiItemList
                val coachMarkState = state.coachMarkState
                val contextualFilter = state.contextualFilters
                val lmbFilters = state.lmbFilters
                val refreshPagination = state.refreshPagination
                val sortByValue = state.appliedSortByValue
                val appliedFilterCount = state.appliedFilterCount
                val isRescheduleFlow = state.isRescheduleFlow()

                SearchResultScreen(
                    searchHeaderUiItemState,
                    searchUiItemList,
                    {
                        // Logs every load-more trigger, then dispatches a new LoadMoreAction
                        // instance; paging itself is left to whatever handles that action.
                        Log.i("PAGINATION_ISSUE", "PAGINATION_ISSUE loadMore triggered")
                        dispatch(SrpScreenAction.LoadMoreAction())
                    },
                    { id, position ->
                        dispatch(SrpScreenAction.OnTupleClick(id, position))
                    },
                    dispatch,
                    coachMarkState,
                    contextualFilter,
                    lmbFilters,
                    onBackPress,
                    refreshPagination,
                    sortByValue,
                    appliedFilterCount,
                    isRescheduleFlow
                )
            }
            composable("RTC_SCREEN") {
                // This destination collects the same flow a second time with the same seed; header
                // and list come from this collection, while the remaining fields come from the
                // outer state.
                val screenState = states.collectAsStateWithLifecycle(getState())

                // Removes the contextual filter entry whose key is "21" before it reaches
                // RTCScreen; entries with any other key pass through unchanged.
                val contextualFilter = state.contextualFilters.filter { it.key != "21" }

                val groupHeaderUiItemState = screenState.value.groupHeaderUiItemState
                val groupSearchUiItemList = screenState.value.groupSearchUiItemList
                val refreshPagination = state.refreshPagination
                val sortByValue = state.appliedSortByValue
                val filterCount = state.appliedFilterCount
                val rtcInlineFilters = state.rtcInlineFilters

                val isSingleLadySelected = state.returnTripData.isSingleLadySelected
                // A null searchInputState counts as not coming from the RTC home page, so
                // showShadowLine becomes false.
                val fromRTCHomePage = state.searchInputState?.isFromRTCHomePage ?: false


                RTCScreen(
                    groupHeaderUiItemState,
                    groupSearchUiItemList,
                    dispatch,
                    contextualFilter,
                    refreshPagination,
                    rtcInlineFiltersList = rtcInlineFilters,
                    sortByValue = sortByValue,
                    filterCount = filterCount,
                    showShadowLine = fromRTCHomePage,
                    isSingleLadySelected = isSingleLadySelected
                )

            }

            composable(
                "GROUP_SCREEN?filterId={filterId}",
                arguments = listOf(navArgument("filterId") {
                    // Declared as an integer so the route text after filterId= is parsed to Int; a
                    // value that doesn't parse won't match this route.
                    type = NavType.IntType
                })
            ) { entry ->
                val screenState = states.collectAsStateWithLifecycle(getState())
                // Null only when the entry has no arguments bundle; if the bundle lacks the key,
                // Bundle.getInt yields 0. For example, "GROUP_SCREEN?filterId=7" gives 7.
                val filterId = entry.arguments?.getInt("filterId")

                Log.i("GROUP_FILTER ", "GROUP_FILTER ::GROUP_SCREEN $filterId")
                val groupSearchUiItemList = screenState.value.groupSearchUiItemList
                val coachMarkState = state.coachMarkState
                val refreshPagination = state.refreshPagination
                GroupScreen(
                    groupSearchUiItemList, dispatch, filterId, coachMarkState, refreshPagination
                )
            }
            composable("FILTER_SCREEN") {
                val srpFilterData = state.srpFilterData
                // Every branch maps one FilterActions type to the matching FilterScreenActions and
                // dispatches it; the when has no else, so any other action type is dropped without
                // dispatching.
                FilterScreen(srpFilterData) { action ->
                    when {
                        action is FilterActions.FilterGroupSelected -> {
                            // Only the group id is carried over, so the handler identifies the
                            // tapped group by id alone.
                            dispatch(FilterScreenActions.FilterGroupClickedAction(action.groupId))
                        }

                        action is FilterActions.FilterSectionSelected -> {
                            // Group id, section position, item position and item id are passed in
                            // that order to locate the tapped item.
                            dispatch(
                                FilterScreenActions.FilterSectionItemClickedAction(
                                    action.groupId,
                                    action.sectionPosition,
                                    action.sectionItemPosition,
                                    action.sectionItemId
                                )
                            )
                        }

                        action is FilterActions.SearchTextChanged -> {
                            // The typed text travels with its group id, so the handler knows which
                            // group's search box changed.
                            dispatch(
                                FilterScreenActions.SearchTextChanged(
                                    action.textValue,
                                    action.groupId
                                )
                            )
                        }

                        action is FilterActions.ApplyButtonClicked -> {
                            // ApplyButtonClicked is dispatched as the same object each time, while
                            // ClearFilterButtonClicked below is constructed anew on every tap.
                            dispatch(FilterScreenActions.ApplyButtonClicked)
                        }

                        action is FilterActions.ClearButtonClicked -> {
                            dispatch(FilterScreenActions.ClearFilterButtonClicked())
                        }

                    }
                }
            }
        }
    )


}
