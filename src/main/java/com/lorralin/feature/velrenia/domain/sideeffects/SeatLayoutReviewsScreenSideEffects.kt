/*
 * Reacts to review-related actions by dispatching loading, selection and fetch actions into the
 * same store. The init block collects actionStates and hands each action, with the state delivered
 * alongside it, to handleActions. Each branch dispatches a loading action and then requests
 * reviews through GetCustomerFeedbackPagination, with offset 0 for a fresh query or a rounded-down
 * offset when paging; a load-more dispatches nothing once every review is loaded. New sort and
 * filter values are sent both to the store and directly to the fetch, and routeId is attached to
 * every request.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.utils.ternary
import com.lorralin.feature.velrenia.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import com.lorralin.feature.velrenia.utilities.SeatDetailsUtils
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class SeatLayoutReviewsScreenSideEffects(
    private val routeId: Int = 0,
    stateReserve: StateReserve<SeatLayoutDetailsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutDetailsScreenState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {
    init {
        // Collection runs in the side effect's scope for as long as that scope lives, and actions
        // that match no branch are ignored.
        scope.launch {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }

    }

    private fun handleActions(action: Action, state: SeatLayoutDetailsScreenState) {
        when (action) {
            is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> {
                //Add Loading View
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)
                //Get Initial Reviews
                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = state.userReviewsData.sortBy,
                        routeId = routeId
                    )
                )
            }

            is SeatLayoutDetailActions.ReviewsLoadMore -> {
                // Paging happens only while fewer reviews are loaded than the total, so with 40 of
                // 40 loaded nothing is dispatched.
                val lazyItemsLoaded = state.userReviewsData.totalItemLoaded
                if (lazyItemsLoaded < state.userReviewsData.totalReviewCount) {
                    dispatch(SeatLayoutDetailActions.AddPaginationLoadingState)
                    // Integer division rounds the count down to a multiple of 10, so 23 loaded
                    // gives offset 20 and 30 gives 30.
                    val offset = (lazyItemsLoaded / 10) * 10
                    dispatch(
                        SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                            offset = offset,
                            sort = state.userReviewsData.sortBy,
                            filter = state.userReviewsData.filterByItems,
                            routeId = routeId
                        )
                    )
                }
            }

            is SeatLayoutDetailActions.ReviewsSortByClickAction -> {
                //Add Loading View
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)

                // If ternary yields null for this option's state and key, the sort falls back to
                // 3. This local value, not state.userReviewsData.sortBy, goes to the fetch below,
                // because state is the value delivered with this action, from before
                // UpdateSortByValue was dispatched.
                val selectedSortBy = action.state.ternary(action.data.key.toInt()) ?: 3
                //Update New Sortby Value
                dispatch(SeatLayoutDetailActions.UpdateSortByValue(selectedSortBy))
                //UI Update
                val sortingOptions = state.userReviewsData.sortingOptions
                // The options are copied to a mutable list for refreshList and published as an
                // immutable one. With no options, only this UI list update is skipped, and the
                // fetch still runs.
                if (sortingOptions != null) {
                    val updatedList =
                        SeatDetailsUtils.refreshList(
                            sortingOptions.toMutableList(),
                            action.data.key,
                            action.state
                        )
                    dispatch(
                        SeatLayoutDetailActions.UpdateReviewsSortByList(
                            updatedList.toImmutableList()
                        )
                    )
                }
                //Get Reviews by New Params
                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = selectedSortBy,
                        filter = state.userReviewsData.filterByItems,
                        routeId = routeId
                    )
                )
            }

            is SeatLayoutDetailActions.ReviewsFilterClickAction -> {
                //Add Loading View
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)

                // The filter key comes from the tapped option's state and key, and it goes
                // straight into the fetch below for the same reason the sort branch passes its
                // local value.
                val selectedFilter = SeatDetailsUtils.getFilterKey(
                    action.state,
                    action.data.key
                )
                //Update Filter Key
                dispatch(SeatLayoutDetailActions.UpdateReviewFilterValue(selectedFilter))
                //UI  Update Filter List
                val filterByOptions = state.userReviewsData.filterByOptions
                if (filterByOptions != null) {
                    dispatch(
                        SeatLayoutDetailActions.UpdateReviewsFilterList(
                            SeatDetailsUtils.refreshList(
                                filterByOptions.toMutableList(),
                                action.data.key,
                                action.state
                            ).toImmutableList()
                        )
                    )
                }

                //Get Reviews by New Params
                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = state.userReviewsData.sortBy,
                        filter = selectedFilter,
                        routeId = routeId
                    )
                )
            }
        }
    }
}
