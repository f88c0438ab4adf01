/*
 * Turns review-screen actions into follow-up dispatches that show loading, update sort or filter
 * values and option lists, and request a page of customer feedback. Actions arrive paired with a
 * state snapshot from actionStates, collected in a coroutine started at construction. Opening the
 * screen and sort or filter clicks restart paging at offset 0, while load-more computes the offset
 * from how many reviews are already loaded. The women-reviews filter updates the filter value and
 * marks the matching option as selected, but does not dispatch a feedback request itself.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.utils.ternary
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class SeatLayoutReviewsScreenSideEffects(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    init {
        scope.launch {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Values come from the passed state snapshot; where a branch changes sort or filter, the
     * request uses the locally computed value instead of reading it back from state.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {
        when (action) {
            is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> {
                // Opening the screen starts from the first page, with the current sort and the
                // filter carried by the action.
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)
                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = state.userReviewsData.sortBy,
                        filter = action.filter
                    )
                )
            }

            is SeatLayoutDetailActions.ReviewsLoadMore -> {
                val totalItemLoaded = state.userReviewsData.totalItemLoaded

                // Load-more does nothing once the loaded count reaches the total review count.
                if (totalItemLoaded < state.userReviewsData.totalReviewCount) {
                    dispatch(SeatLayoutDetailActions.AddPaginationLoadingState)
                    // The offset is the loaded count rounded down to a multiple of 10 by integer
                    // division: 23 loaded gives offset 20, 30 loaded gives 30.
                    dispatch(
                        SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                            offset = (totalItemLoaded / 10) * (10),
                            sort = state.userReviewsData.sortBy,
                            filter = state.userReviewsData.filterByItems
                        )
                    )
                }
            }

            is SeatLayoutDetailActions.ReviewsSortByClickAction -> {
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)

                val sortData = action.data
                val isEnabled = action.state
                // Whenever ternary yields null, the sort value falls back to 3.
                val newSortBy = isEnabled.ternary(sortData.key.toInt()) ?: 3
                dispatch(SeatLayoutDetailActions.UpdateSortByValue(newSortBy))

                // The sort options list is rebuilt only when options exist; a null list skips that
                // update, but the request below is still sent.
                state.userReviewsData.sortingOptions?.let { sortingOptions ->
                    val sortByList = SeatLayoutUtils.refreshList(
                        sortingOptions.toMutableList(),
                        sortData.key,
                        isEnabled
                    )

                    dispatch(SeatLayoutDetailActions.UpdateReviewsSortByList(sortByList.toImmutableList()))
                }

                // The request passes newSortBy directly instead of reading sortBy back from state.
                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = newSortBy,
                        filter = state.userReviewsData.filterByItems
                    )
                )
            }

            is SeatLayoutDetailActions.ReviewsFilterClickAction -> {
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)

                // The same derived key is stored in state and sent with the request, so both
                // agree.
                val filterKey = SeatLayoutUtils.getFilterKey(action.state, action.data.key)
                dispatch(SeatLayoutDetailActions.UpdateReviewFilterValue(filterKey))

                // The click state serves as the selected flag for the clicked option.
                refreshReviewsFilterList(action.data, action.state, state.userReviewsData.filterByOptions)

                dispatch(
                    SeatLayoutApiRequestActions.GetCustomerFeedbackPagination(
                        offset = 0,
                        sort = state.userReviewsData.sortBy,
                        filter = filterKey
                    )
                )
            }

            is SeatLayoutDetailActions.WomenReviewsFilterClickAction -> {
                dispatch(SeatLayoutDetailActions.AddLoadingViewForReviews)

                dispatch(SeatLayoutDetailActions.UpdateReviewFilterValue(action.key))

                // The last option whose filter key matches the action's key is selected
                var filterItem: FilterData? = null
                state.userReviewsData.filterByOptions?.forEach { item ->
                    val indexHashtag = Regex("^[A-Za-z_]*$").matches(item.key).not()
                    // Keys made only of letters and underscores pass false to getFilterKey; any
                    // other character, such as a digit or '#', passes true, for example
                    // "top_rated" versus "5star".
                    val filterKey = SeatLayoutUtils.getFilterKey(indexHashtag, item.key)

                    if (filterKey == action.key) {
                        filterItem = item
                    }
                }
                // If no option matches, the option list stays unchanged, though the filter value
                // was already updated above.
                filterItem?.let {
                    refreshReviewsFilterList(
                        value = it,
                        selected = true,
                        list = state.userReviewsData.filterByOptions
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Copies the list, sets the given key's selected flag via refreshList and dispatches the
     * refreshed list; a null list dispatches nothing.
     */
    private fun refreshReviewsFilterList(
        value: FilterData,
        selected: Boolean,
        list: ImmutableList<FilterData>?
    ) {
        if (list != null) {
            val filterByOptions = SeatLayoutUtils.refreshList(
                list.toMutableList(),
                value.key,
                selected
            )
            dispatch(SeatLayoutDetailActions.UpdateReviewsFilterList(filterByOptions.toImmutableList()))
        }
    }

}
