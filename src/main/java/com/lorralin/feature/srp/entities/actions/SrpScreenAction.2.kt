package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.RailsAlternates
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.lorralin.feature.srp.entities.states.BookingType

/**
 * Sealed, so a `when` over these actions can be exhaustive without an else branch, and every new
 * subtype must then be handled there.
 */
sealed interface SrpScreenAction : Action {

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
