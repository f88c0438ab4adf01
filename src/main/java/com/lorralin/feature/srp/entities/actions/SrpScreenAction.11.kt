package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

// Nested action types, among them the group-search ones that carry route metadata,
// intermediate UI state, and paging values.
sealed interface SrpScreenAction : Action {

    data class UpdateGroupSearchUiItemList(
        val groupSearchUiItemList: ImmutableList<SearchUiItemState>,
    ) : SrpScreenAction

    data class UpdateGroupMetaAction(val item: RouteMetaResponse) : SrpScreenAction

    data class UpdateGroupSectionHeaderUiItemAction(
        val sectionHeaderUiItem: SearchUiItemState.SectionHeaderUiItemState,
    ) : SrpScreenAction

    data class UpdateGroupLoadedInventorySizeAction(val size: Int) : SrpScreenAction

    /**
     * Carries no data, so one shared instance serves every dispatch and compares equal to itself.
     */
    object UpdateGroupPaginationLoadingAction : SrpScreenAction

    /**
     * isMetaEnabled defaults to false, so a dispatch that omits it updates the search state with
     * meta disabled.
     */
    data class UpdateGroupSearchStateAction(
        val sectionId: Long,
        val groupId: Long,
        val offset: Int,
        val isMetaEnabled: Boolean = false,
    ) : SrpScreenAction

    /**
     * All three fields are read-only collection types, so whoever handles this action cannot
     * modify them in place.
     */
    data class UpdateGroupIntermediateUiState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val groupSearchUiItemList: ImmutableList<SearchUiItemState>,
        val insertedGroupPrograms: ImmutableList<Int>,
    ) : SrpScreenAction

    /**
     * meta and sectionID may be null while response is required; checkForExactMatch is off unless
     * the caller passes true.
     */
    data class UpdateGroupImCardsAndExactAndBorderMatch(
        val meta: RouteMetaResponse?,
        val totalInventoryLoaded: Int,
        val sectionID: Long?,
        val response: RoutesResponse,
        val checkForExactMatch: Boolean = false,
    ) : SrpScreenAction
}
