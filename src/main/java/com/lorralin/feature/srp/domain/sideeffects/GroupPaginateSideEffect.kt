/*
 * Reacts to each group load-more action by deciding whether another page of the selected group's
 * results should be fetched, and dispatches the actions that fetch it. It gathers route sections
 * from four parts of the state, finds the group whose operator id matches the stored group
 * details, and takes that group's count. Without campaign or operator filters it pages inside that
 * one group. With filters it pages through the group meta sections in order, and moves to the next
 * section once the running count is reached. All state is read from the snapshot paired with the
 * action, and every change is made by dispatching actions.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GroupPaginateSideEffect constructor(
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    init {
        // Starting undispatched runs the collector at once on the constructing thread up to its
        // first suspension, so the subscription exists as soon as the object is built.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                when (action) {
                    is SrpScreenAction.GroupLoadMoreAction -> {
                        val nonPersistantFilters = action.nonPersistentFilters
                        state.metaResponse?.sections.toString()
                        state.groupMetaResponse?.sections.toString()

                        // Sections from all four sources are appended in this order without
                        // de-duplication, so one section id can appear more than once. Any null
                        // source is skipped.
                        val sectionState: MutableList<RouteMetaResponse.Section> = mutableListOf()
                        state.metaResponse?.sections?.run(sectionState::addAll)
                        state.groupMetaResponse?.sections?.run(sectionState::addAll)
                        state.routesResponse?.meta?.sections?.run(sectionState::addAll)
                        state.groupRoutesResponse?.meta?.sections?.run(sectionState::addAll)

                        val currentSection = sectionState.filter {
                            it.sectionId == state.groupDetails.sectionId
                        }

                        // Groups of every matching section are flattened. find returns the first
                        // group whose operator id equals the stored group id, or null, in which
                        // case the count below becomes 0.
                        val currentGroup = mutableListOf<RouteMetaResponse.Section.Group>()
                        for (section in currentSection) {
                            val groups = section.groups ?: listOf()
                            currentGroup.addAll(groups)
                        }

                        val selectedGroup =
                            currentGroup.find { it.operatorId == state.groupDetails.groupId }
                        // The filtered branch ends in 0, so for that branch the single-group
                        // paging block further down only runs if the loaded count is negative.
                        val groupCount = if (nonPersistantFilters.campaignFilters.size <= 0 && nonPersistantFilters.operatorFilters.size <= 0) {
                            selectedGroup?.count ?: 0
                        } else {
                            // With filters applied, paginate section by section
                            var currentSectionIndex = state.groupMetaResponse?.sections?.find {
                                it.sectionId == state.groupDetails.sectionId
                            }
                            // totalCount is the running sum of section totals up to and including
                            // the current section. Example: totals 10, 5 and 8 with the current
                            // section second give 15. If the current id is absent, every section
                            // is summed.
                            var totalCount = 0
                            val totalSections = state.groupMetaResponse?.sections
                            if (totalSections != null) {
                                for (section in totalSections) {
                                    totalCount += section.totalCount
                                    if (section.sectionId == state.groupDetails.sectionId) {
                                        break
                                    }
                                }
                            }
                            // While still inside the running total, the next page starts one
                            // threshold past the stored offset; for example, offset 20 with
                            // threshold 10 gives 30. The search-state update is dispatched before
                            // the fetch, so the new section, group and offset come ahead of the
                            // request in the action stream.
                            if (state.totalGroupInventoryLoaded < totalCount) {
                                val offset = state.groupDetails.offset + MemCache.getFeatureConfig().srpThreshold.toInt()
                                dispatch(SrpScreenAction.UpdateGroupPaginationLoadingAction)
                                dispatch(SrpScreenAction.UpdateGroupSearchStateAction(state.groupDetails.sectionId, state.groupDetails.groupId, offset))
                                dispatch(SrpScreenAction.GetGroupSearchDataAction(nonPersistantFilters))
                            }
                            else {
                                val totalSectionList = state.groupMetaResponse?.sections
                                if (totalSectionList != null) {
                                    // A current section that was not found gives -1, so the next
                                    // index is 0 and paging starts at the first group meta
                                    // section.
                                    val currentSectionIndexNew = currentSectionIndex?.let {
                                        totalSectionList.indexOf(it)
                                    } ?: -1
                                    // Paging moves on only when a following section exists and has
                                    // results. On the last section, or when the next section is
                                    // empty, nothing is dispatched.
                                    if (currentSectionIndexNew + 1 <= (totalSectionList.size - 1)) {
                                        currentSectionIndex = totalSectionList[currentSectionIndexNew + 1]
                                        if (currentSectionIndex.totalCount > 0) {
                                            dispatch(SrpScreenAction.UpdateGroupPaginationLoadingAction)
                                            // The header uses the singular text resource when the
                                            // section holds exactly one result, and the plural one
                                            // otherwise.
                                            val headerItems = SearchUiItemState.SectionHeaderUiItemState(
                                                currentSectionIndex.sectionId.toString(),
                                                R.string.from_to_text,
                                                if (currentSectionIndex.totalCount == 1) {
                                                    R.string.bus_from_points
                                                } else {
                                                    R.string.buses_from_points
                                                },
                                                currentSectionIndex.sectionId,
                                                0L,
                                                currentSectionIndex.totalCount,
                                                currentSectionIndex.src,
                                                currentSectionIndex.dst
                                            )
                                            dispatch(
                                                SrpScreenAction.UpdateSectionHeaderUiItemAction(
                                                    headerItems
                                                )
                                            )
                                            // The new section is requested from its start, with
                                            // group id 0 and offset 0.
                                            dispatch(
                                                SrpScreenAction.UpdateGroupSearchStateAction(
                                                    currentSectionIndex.sectionId,
                                                    0L,
                                                    0
                                            ))
                                            dispatch(SrpScreenAction.GetGroupSearchDataAction(nonPersistantFilters))
                                        }
                                    }
                                }
                            }
                            0
                        }

                        // Pages within one group. Example: with 23 loaded and threshold 10 the
                        // offset is 20, and a fetch is dispatched only if 20 is beyond the stored
                        // offset, so the same page is not requested twice. The loading action is
                        // dispatched even when no fetch follows.
                        if (state.totalGroupInventoryLoaded < groupCount) {
                            dispatch(SrpScreenAction.UpdateGroupPaginationLoadingAction)
                            val threshold  = MemCache.getFeatureConfig().srpThreshold.toInt()
                            // Round down to the last full page already loaded
                            val offset = (state.totalGroupInventoryLoaded / threshold) * threshold
                            if (offset > state.groupDetails.offset) {
                                dispatch(
                                    SrpScreenAction.UpdateGroupSearchStateAction(
                                        state.groupDetails.sectionId,
                                        state.groupDetails.groupId,
                                        offset
                                ))
                                dispatch(SrpScreenAction.GetGroupSearchDataAction(nonPersistantFilters))
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
