package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.AlternateItemState

/**
 * Actions with no payload are objects, so every dispatch uses the same instance and equality is
 * identity; actions that carry data are data classes compared by value.
 */
interface SrpScreenAction : Action {
    object ApplyTimeSlotFiltersAction : SrpScreenAction
    object CallTrainRoutes : SrpScreenAction
    object CheckForRoundTripAndSingleLadyNudgeAction : SrpScreenAction
    data class CheckIfAlternateRouteSuggestionRequiredAction(
        val response: RoutesResponse
    ) : SrpScreenAction
    object ClearPreGroupStateAction : SrpScreenAction
    object ClearGroupSearchItemsAction : SrpScreenAction
    object ClearSearchItemsAction : SrpScreenAction
    object ClearAllInlineFilterCardState : SrpScreenAction
    object ClearSelectedTimeSlotFiltersStateAction : SrpScreenAction
    object ClearAllDatFromUiListAction : SrpScreenAction
    object ClearPrivateStateItemsAction : SrpScreenAction
    object ClearAllStateItemsAction : SrpScreenAction
    object ClosePilgrimagePackageBottomSheetAction : SrpScreenAction
    object CloseReturnTripNudgeBottomSheetAction : SrpScreenAction
    object CloseSeatCountBottomSheetAction : SrpScreenAction
    data class DisplayFindMoreStateAction(
        val showModifyFilters: Boolean = true
    ) : SrpScreenAction {
        /**
         * Gives the same text as the generated data-class toString; keep the literal name and
         * field in step if either is renamed.
         */
        override fun toString(): String = "DisplayFindMoreStateAction(showModifyFilters=$showModifyFilters)"
    }
    data class DisplayGroupFindMoreStateAction(
        val showModifyFilters: Boolean = true
    ) : SrpScreenAction {
        override fun toString(): String = "DisplayGroupFindMoreStateAction(showModifyFilters=$showModifyFilters)"
    }
    object DisplayExactMatchOopsStateAction : SrpScreenAction
    data class DisplayGroupEndOfListStateAction(
        val sectionID: Long
    ) : SrpScreenAction {
        override fun toString(): String = "DisplayGroupEndOfListStateAction(sectionID=$sectionID)"
    }
    object DisplayGroupExactMatchOopsStateAction : SrpScreenAction
    data class DisplayEndOfListStateAction(
        val sectionID: Long
    ) : SrpScreenAction {
        override fun toString(): String = "DisplayEndOfListStateAction(sectionID=$sectionID)"
    }
    object DisplayFilterOopsStateAction : SrpScreenAction
    object DisplayGroupFilterOopsStateAction : SrpScreenAction
    object DisplayGroupOopsStateAction : SrpScreenAction
    /**
     * Every field defaults to null, so an instance may carry no bus and no alternates; handlers
     * must accept each being null.
     */
    data class DisplayAlternateRoutesSuggestionDataStateAction(
        val bus: BusAlternates? = null,
        val alternateRouteItemStates: List<AlternateItemState.AlternateRouteItemState>? = null,
        val alternateDateItemStates: List<AlternateItemState.AlternateDateItemState>? = null
    ) : SrpScreenAction
}
