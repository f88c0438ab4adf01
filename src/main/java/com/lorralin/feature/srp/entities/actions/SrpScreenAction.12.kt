package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Sealed, so a `when` over these actions is exhaustive and the compiler flags any new subtype left
 * unhandled.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Carries one String-to-Boolean entry, where UpdateInlineFilterCardState carries a whole map
     * of them.
     */
    data class UpdateInlineFilterState(
        val key: Pair<String, Boolean>
    ) : SrpScreenAction

    data class UpdateInlineFilterCardState(
        val filterMap : Map<String, Boolean>
    ) : SrpScreenAction

    /**
     * The nullable meta and sectionID may arrive as null, and checkForExactMatch is false unless
     * the caller passes it.
     */
    data class UpdateImCardsAndExactAndBorderMatch(
        val meta: RouteMetaResponse?,
        val totalInventoryLoaded: Int,
        val sectionID: Long?,
        val response: RoutesResponse,
        val checkForExactMatch: Boolean = false,
    ) : SrpScreenAction


    data class UpdateGroupTupleUiState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
    ) : SrpScreenAction

    /**
     * Same payload as UpdateGroupTupleUiState, plus the RoutesResponse.
     */
    data class UpdateGroupTupleUiStateAction(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val response: RoutesResponse,
    ) : SrpScreenAction

    data class UpdateHeaderUiItemAction(
        val headerUiItem: SearchUiItemState.HeaderUiItemState,
    ) : SrpScreenAction

    data class UpdateIntermediateCardsUIState(
        val items: ImmutableMap<String, SearchListItemsState>,
        val itemStates: ImmutableList<SearchUiItemState>,
        val insertedProgrammeFeatures: ImmutableList<Int>,
        val mapOfAuxilaryCard: ImmutableMap<String, List<Int>>
    ) : SrpScreenAction
}
