/*
 * Declares the contract for turning a routes response and its inventory into search-result tuple
 * data, returning a nullable map of inventory item states keyed by string alongside a nullable
 * list of tuple UI states.
 */
package com.lorralin.feature.srp.country.common

import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

interface SrpUiItemScreen {

    /**
     * For calls through this interface isPreviouslyViewedSection defaults to false, and
     * implementations cannot redeclare that default.
     */
    fun getSrpTupleItemData(
        response: RoutesResponse,
        inventory: List<RoutesResponse.Inventory>,
        state: SrpScreenState,
        section: RouteMetaResponse.Section?,
        totalInventoryLoaded: Int,
        ratingCutOffOne: Float,
        ratingCutOffTwo: Float,
        sectionId: Long?,
        meta: RouteMetaResponse?,
        groupId: Long?,
        isPreviouslyViewedSection: Boolean = false
    ): Pair<
            ImmutableMap<String, SearchListItemsState.InventoryItemState>?,
            ImmutableList<SearchUiItemState.TupleUiItemState>?
            >
}
