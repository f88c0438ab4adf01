package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import com.lorralin.feature.srp.entities.states.NonPersistentFilters

/**
 * Every search results screen action implements this sealed interface, so a `when` over it can be
 * exhaustive without an else branch.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Unlike GetSearchDataAction, the filters here may be passed as an explicit null. Omitting
     * them gives an empty NonPersistentFilters instance, not null.
     */
    data class GetSearchDataFromGroupScreenAction(
        val nonPersistentFilters: NonPersistentFilters? = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val isDepartedTuple: Boolean = false
    ) : SrpScreenAction

    data class GetSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val refreshFilters: Boolean = false,
        val fromRedDealConfirmAction: Boolean = false,
        val isFirstCall: Boolean = false,
        val uuidAtSRP: String? = null,
        val alternateSelectionType: AlternateSelectionType? = null
    ) : SrpScreenAction

    data class GetOopsSuggestionDataAction(
        val searchId: String? = null,
        val srpErrorResponse: SrpErrorResponse?
    ) : SrpScreenAction

    object GetSrpFiltersAction : SrpScreenAction

    /**
     * Takes the same optional uuidAtSRP and alternateSelectionType as GetSearchDataAction, both
     * null when omitted.
     */
    data class GetRouteTypeAction(
        val uuidAtSRP: String? = null,
        val alternateSelectionType: AlternateSelectionType? = null
    ) : SrpScreenAction

    data class GetRTCOffersAction(
        val groupId: Long
    ) : SrpScreenAction

    data class GetSeatLayoutDataAction(
        val seatCount: Int,
        val inventory: RoutesResponse.Inventory
    ) : SrpScreenAction

    object GetWalletBalanceData : SrpScreenAction

    data class GroupLoadMoreAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters()
    ) : SrpScreenAction

    object GroupTupleLoadingStateAction : SrpScreenAction

}
