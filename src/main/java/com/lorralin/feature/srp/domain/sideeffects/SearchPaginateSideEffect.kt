/*
 * Handles LoadMoreAction for the search results list by deciding, from the current state's section
 * metadata, whether to fetch another page of the current section, move on to the next section or
 * show the end of the list. The private search state's section id, group id and offset record
 * where paging stands. Each branch dispatches the loading indicator and updates this state before
 * dispatching GetSearchDataAction, so the stored position is set ahead of the fetch request.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SearchPaginateSideEffect(
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine in the constructing thread up to its first suspension,
        // so collection starts without waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only LoadMoreAction is handled; every other action falls into the empty else branch.
            actionStates.collect { (action, state) ->
                when (action) {
                    is SrpScreenAction.LoadMoreAction -> {
                        val nonPersistentFilters = action.nonPersistentFilters
                        // Null when the response or its sections are missing, or no section has
                        // the stored section id.
                        val lastSection =
                            state.routesResponse?.meta?.sections?.find { it.sectionId == state.privateSearchDetailsState.sectionId }
                        val totalInventories = state.routesResponse?.meta?.totalCount ?: 0
                        var totalInventoriesOfPrevSections = 0
                        val lastSectionInventories = lastSection?.totalCount ?: 0
                        val totalLoadedInventory = state.totalInventoryLoaded
                        val lastSectionId = state.privateSearchDetailsState.sectionId
                        val lastGroupId = state.privateSearchDetailsState.groupId

                        val (_, group) = state.isRtcAutoExpanded(meta = state.routesResponse?.meta)
                        var totalInv = 0
                        // totalInv sums section counts up to and including the current section,
                        // e.g. counts [30, 50, 20] with the second section current give 80; if no
                        // id matches, all sections are summed.
                        state.routesResponse?.meta?.sections?.let {
                            for (section in it) {
                                totalInv += section.sectionInventoriesCount
                                if (section.sectionId == lastSectionId)
                                    break
                            }
                        }

                        // Starts at the total loaded count; the loop below subtracts each earlier
                        // section, leaving the items loaded within the current section, e.g. 65
                        // loaded with counts [30, 50] and the second section current give 35.
                        var inventoryOfNonExpandedSection =
                            state.totalInventoryLoaded
                        state.isRtcAutoExpanded(meta = state.routesResponse?.meta)
                        // Falls back to zero when the last section is not in the list
                        state.routesResponse?.meta?.sections?.let { sections ->

                            for (section in sections) {
                                if (lastSection != null && section.sectionId == lastSection.sectionId) {
                                    // Returning the matched section makes the let result non-null,
                                    // so the subtracted value is kept.
                                    return@let section
                                }
                                inventoryOfNonExpandedSection -= section.sectionInventoriesCount
                            }
                            // Reached only when no section matched; the null result sends control
                            // to the run block.
                            null
                        } ?: run {
                            inventoryOfNonExpandedSection = 0
                        }

                        val currentInventory = state.totalInventoryLoaded

                        // The items loaded so far have not reached the end of the current section,
                        // so paging stays within it.
                        if (totalLoadedInventory < totalInv) {
                            dispatch(SrpScreenAction.UpdatePaginationLoadingAction)
                            //Implement pagination
                            val threshold = MemCache.getFeatureConfig().srpThreshold.toInt()
                            // Integer division rounds down to a multiple of the threshold, e.g. 35
                            // with a threshold of 20 gives 20, and 45 gives 40.
                            var newOffset =
                                inventoryOfNonExpandedSection / threshold * threshold

                            // A fetch is dispatched only when the rounded offset is beyond the
                            // stored one; otherwise only the loading action has been sent.
                            if (newOffset > state.privateSearchDetailsState.offset) {
                                dispatch(
                                    SrpScreenAction.UpdatePrivateSearchStateAction(
                                        lastSectionId,
                                        lastGroupId, newOffset
                                    )
                                )
                                dispatch(
                                    SrpScreenAction
                                        .GetSearchDataAction(nonPersistentFilters)
                                )
                            }
                        } else {
                            // The current section is fully loaded, so the next section is
                            // considered.
                            state.routesResponse?.meta?.sections?.let { sections ->
                                val sectionIndex =
                                    sections.indexOf(lastSection) + 1
                                val maxSection = sections.size

                                val (_, group) = state.isRtcAutoExpanded(meta = state.routesResponse?.meta)

                                if (sectionIndex < maxSection) {
                                    val nextSection =
                                        state.routesResponse?.meta?.sections?.get(sectionIndex)
                                    val inventoryCount =
                                        nextSection?.sectionInventoriesCount ?: 0
                                    // A next section with no inventory causes no dispatch, and the
                                    // end-of-list check below is not reached either.
                                    if (nextSection != null && inventoryCount > 0) {
                                        dispatch(SrpScreenAction.UpdatePaginationLoadingAction)
                                        // Adds a header for the new section, with the singular
                                        // string when its totalCount is exactly 1 and the plural
                                        // one otherwise.
                                        dispatch(
                                            SrpScreenAction.UpdateSectionHeaderUiItemAction(
                                                SearchUiItemState.SectionHeaderUiItemState(
                                                    nextSection.sectionId.toString(),
                                                    R.string.from_to_text,
                                                    if (nextSection.totalCount == 1) R.string.bus_from_points
                                                    else R.string.buses_from_points,
                                                    nextSection.sectionId,
                                                    0L,
                                                    nextSection.totalCount,
                                                    nextSection.src,
                                                    nextSection.dst
                                                )
                                            )
                                        )

                                        // Moves paging to the next section with group and offset
                                        // reset to 0, so the fetch starts at that section's first
                                        // page.
                                        dispatch(
                                            SrpScreenAction.UpdatePrivateSearchStateAction(
                                                nextSection.sectionId, 0, 0
                                            )
                                        )
                                        dispatch(
                                            SrpScreenAction
                                                .GetSearchDataAction(nonPersistentFilters)
                                        )
                                    }
                                } else if (!state.isGroupFlow
                                    && state.privateSearchDetailsState.sectionId > 0
                                    && !state.srpFilterModifiesFilters().isAnyFilterApplied
                                )
                                    dispatch(
                                        SrpScreenAction.DisplayEndOfListStateAction(
                                            state.privateSearchDetailsState.sectionId
                                        )
                                    )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
