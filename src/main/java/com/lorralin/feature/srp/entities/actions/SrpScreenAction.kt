package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.RailsAlternates
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.states.BookingType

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

    /**
     * Single lady component data.
     * @param operatorName The operator name
     * @param isRtc Whether it is an RTC journey
     * @param show Whether the component is shown
     */
    data class DisplaySingleLadyComponentAction(
        val operatorName: String? = null,
        val isRtc: Boolean = false,
        val show: Boolean = true
    ) : SrpScreenAction

    data class DisplayNudgeAction(
        val message: String,
        val image: String? = null,
        val changeState: Boolean = false
    ) : SrpScreenAction

    /**
     * Carries no data; being an object, every instance is equal to every other.
     */
    object DisplayOopsStateAction : SrpScreenAction

    object DisplayRTCOopsUiStateAction : SrpScreenAction

    data class DisplayRTCEndOfListNudgeStateAction(
        val busCount: Int
    ) : SrpScreenAction

    data class DisplayJourneyStatusComponentAction(
        val bookingType: BookingType
    ) : SrpScreenAction

    /**
     * Every field defaults to null, so this action can carry no suggestions at all; handlers must
     * cope with each alternate or list being absent.
     */
    data class DisplayOopsSuggestionDataStateAction(
        val bus: BusAlternates? = null,
        val rails: RailsAlternates? = null,
        val alternateRouteItemStates: List<AlternateItemState.AlternateRouteItemState>? = null,
        val alternateDateItemStates: List<AlternateItemState.AlternateDateItemState>? = null
    ) : SrpScreenAction

    data class DisplayPreRegisterOopsStateAction(
        val srpErrorResponse: SrpErrorResponse
    ) : SrpScreenAction

    data class ExpandTupleFilterAction(
        val response: SearchInterstitialAndOverlayResponse
    ) : SrpScreenAction

    /**
     * The type allows a null returnPromoData, so handlers must accept this action without promo
     * data.
     */
    data class ExpandReturnPromoFilterAction(val returnPromoData: RTPromoData?) : SrpScreenAction
}
