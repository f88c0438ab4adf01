package com.lorralin.feature.srp.entities.actions

import android.content.Intent
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.NonPersistentFilters

/**
 * Sealed, so a `when` over these actions must cover every subtype listed here.
 */
sealed interface SrpScreenAction : Action{

    data class GetFilterSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val refreshFilters: Boolean = false
    ) : SrpScreenAction

    /**
     * Unlike the filter action, the filters here are nullable: passing null is distinct from the
     * default, which is a fresh NonPersistentFilters instance. Origin falls back to "unknown" when
     * the caller gives none.
     */
    data class GetGroupSearchDataAction(
        val nonPersistentFilters: NonPersistentFilters? = NonPersistentFilters(),
        val isSortFilterApplied: Boolean = false,
        val origin: String = "unknown",
        val isDepartedTuple: Boolean = false
    ) : SrpScreenAction

    data class FilterCoachMarkShownAction(
        val coachMarkType: String
    ) : SrpScreenAction

    data class FilterCoachMarkDismissedAction(
        val coachMarkId: String
    ) : SrpScreenAction

    /**
     * Carries no data, so one shared object serves every dispatch.
     */
    object FullScreenLoadingStateAction : SrpScreenAction
    data class GetCalendarValuesAction(
        val intent: Intent,
        val isGroupFlow: Boolean = false,
        val isFromBOCard: Boolean = false,
        val isFromReturnPromoScreen: Boolean = false
    ) : SrpScreenAction

    data class GetAndSetRTCInlineFiltersAction(
        val filterResponse: RouteFilterResponse?,
        val groupID: Long
    ) : SrpScreenAction

    data class GetAlternateRoutesSuggestionDataAction(val searchId: String? = null) : SrpScreenAction

    data class GetBpDpRoutesAction(
        val inventory: RoutesResponse.Inventory,
        val pos: Int
    ) : SrpScreenAction

}
