/*
 * Defines every message the seat layout screen can send, as one sealed hierarchy that implements
 * the flywheel Action type. Each variant is either a data class of read-only properties carrying
 * the values its handler needs, or a payload-free object for commands such as clearing selections.
 * No logic runs here; whatever consumes these actions decides their order and effect.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatImageData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatTooltipState

/**
 * Because the class is sealed, a `when` over these actions can be exhaustive without an else
 * branch, so adding a subclass forces every such `when` to handle it.
 */
sealed class SeatLayoutViewActions : Action {

    /*update the seat layout view actions*/
    data class UpdateSeatLayoutViewAction(
        val seatDataResponse: SeatLayoutDataV2,
        val fareList: List<List<PricePloyDataModel>>,
    ) : SeatLayoutViewActions()

    /*update the selected seat data in state */
    data class UpdateSelectedSeatDataAtState(
        val selectedItem: SelectedSeatItem,
        val isSeatAdded: Boolean
    ) : SeatLayoutViewActions()

    data class UpdateSeatLayoutOnLegIndexChangeAction(
        val legIndex: Int
    ) : SeatLayoutViewActions()

    /**
     * A null fareList and an empty list are distinct payloads here.
     */
    data class UpdateFareBreakupFromApiToState(
        val fareList: List<Map<String, SeatFareResponse.SeatLevelFare>>?
    ) : SeatLayoutViewActions()

    /**
     * deckType defaults to LOWER, so callers that omit it target the lower deck; as a data class,
     * equality also compares the Context and both coordinates.
     */
    data class GetSelectedSeatToolTipMsg(
        val seatValue: SeatData?,
        val seatNumber: Any?,
        val rowCount: Int,
        val yPos: Float,
        val xPos: Float,
        val context: Context,
        val deckType: DeckType = DeckType.LOWER,
    ) : SeatLayoutViewActions()

    data class SetPricePolyData(
        val lowerDeck: SeatLayoutCanvasData?,
        val upperDeck: SeatLayoutCanvasData?,
        val id: Int
    ) : SeatLayoutViewActions()

    /**
     * An object has a single instance, so it carries no data and matches by identity.
     */
    object RemoveAllSelectedSeats : SeatLayoutViewActions()

    data class SetSelectedSeatToolTipMsg(
        val toolTipMsg: SeatLayoutTooltipDataModel
    ) : SeatLayoutViewActions()

    data class LimousineSeatAdditionAction(
        val amount: Float,
        val seatName: String,
        val seatCount: Int,
        val seatID: Int,
        val maxSeatCount: Int,
        val totalCount: Int
    ) : SeatLayoutViewActions()
    data class OnPricePloyItemSelected(
        val id: Int,
        val amount: Double,
        val discounted: Double,
    ) : SeatLayoutViewActions()

    data class OnSeatSelectedAction(
        val id : String,
        val deckType: DeckType
    ) : SeatLayoutViewActions()

    /**
     * id is Any?, so matching depends on the runtime type's equals, and null is a valid payload.
     */
    data class OnSeatLegendImageCardClick(
        val id : Any?
    ) : SeatLayoutViewActions()

    /**
     * The map reference passed in is stored as is; the data class does not copy it.
     */
    data class UpdateSelectedCollapsableImageList(
        val data : HashMap<String, SelectedSeatImageData>,
        val expandCount : Int,
    ) : SeatLayoutViewActions()

    object ResetSelectedCollapsableImageList : SeatLayoutViewActions()

    data class OnExpandImageCardClick(
        val id : Any
    ) : SeatLayoutViewActions()

    data class OnExpandCollapsableImage(
        val expandState: SelectedSeatTooltipState
    ) : SeatLayoutViewActions()
}
