/*
 * Sealed hierarchy of the item states a search result list can hold, so a `when` over an item can
 * be checked for covering all three cases.
 */
package com.lorralin.feature.srp.entities.states

import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse

sealed class SearchListItemsState {

    data class InventoryItemState(
        val id: String,
        val type: Type,
        val inventory: RoutesResponse.Inventory
    ) : SearchListItemsState()

    data class RtcItemState(
        val id: String,
        val type: Type,
        val group: RouteMetaResponse.Section.Group,
        val source: String,
        val destination: String,
        val sectionID: Long,
        val isRoundTripEnabled: Boolean,
        val isSingleLadyEnabled: Boolean
    ) : SearchListItemsState()

    /**
     * Unlike the other two cases, this one has no id or type, so data-class equality compares only
     * its route, category, count and text fields.
     */
    data class DepartedBusesItemState(
        val source: String,
        val destination: String,
        val categoryId: Int,
        val busCount: Int,
        val imgUrl: String?,
        val dynamicText: String?
    ) : SearchListItemsState()
}
