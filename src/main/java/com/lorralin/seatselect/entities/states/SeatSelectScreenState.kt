/*
 * Holds the seat selection screen's state as one immutable data class that implements the flywheel
 * State type, so a change is made by copying with new field values rather than by mutation. Nested
 * types describe the parts of the screen: seat and amenity cells placed on a deck grid, header and
 * footer contents, legend entries, price items keyed by Float, seat-level fare loading and an
 * inline message. Most fields are nullable and start as null, while loading starts as true, so a
 * fresh instance stands for a screen that has no data yet.
 */
package com.lorralin.seatselect.entities.states

import android.graphics.drawable.Drawable
import android.text.Spanned
import com.alrovex.flywheel.State
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.seat.SeatDeckLayout
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.reqres.SeatDataRequest
import com.lorralin.seatselect.entities.reqres.SeatFareResponse

/**
 * The defaults describe an empty screen: data fields are null, the selection bounds run from 1 to
 * 6 and driverSide is RIGHT. items and seatResponseItems are both maps keyed by String.
 */
data class SeatSelectScreenState(
    val loading: Boolean = true,
    val seatSelectInput: SeatSelectInput? = null,
    val driverSide: SeatSelectLayout.DriverSide = SeatSelectLayout.DriverSide.RIGHT,
    val headerState: HeaderState? = null,
    val footerState: FooterState? = null,
    val seatDataRequest: SeatDataRequest? = null,
    val seatDataResponse: SeatDataResponse? = null,
    val seatResponseItems: Map<String, SeatDataResponse.SeatResponseItem>? = null,
    val items: Map<String, SeatSelectScreenState.SeatSelectItemState>? = null,
    val deckNames: List<String>? = null,
    val legendItems: List<LegendItemState>? = null,
    val pricePloyItems: Map<Float, PricePloyItemState>? = null,
    val minAllowedSelection: Int = 1,
    val maxAllowedSelection: Int = 6,
    val maxYs: Map<Int, Int>? = null,
    val shouldCheckSeatFare: Boolean = false,
    val seatLevelFareState: SeatLevelFareState? = null,
    val inlineMessageState: InlineMessageState? = null,
) : State {

    /**
     * Extends both the flywheel ItemState and SeatDeckLayout.ItemState, so one sealed set of cells
     * can feed both contracts, and a when over it needs only the two subclasses below.
     */
    sealed interface SeatSelectItemState : ItemState, SeatDeckLayout.ItemState {

        /**
         * type defaults to 0 here and to 1 in AmenityItemState, so the two cell kinds can be told
         * apart by number. x, y, z and the width and height factors place the cell on the deck.
         */
        data class SeatItemState(
            override val id: String,
            override val type: Int = 0,
            override val widthFactor: Int,
            override val heightFactor: Int,
            override val x: Int,
            override val y: Int,
            override val z: Int,
            val displayId: String? = null,
            val selected: Boolean = false,
            val drawable: Drawable,
            val pricePloyDrawable: Drawable? = null,
            val amount: String? = null,
            val toolTipYOffset: Int = 0,
            val available: Boolean,
        ) : SeatSelectItemState {
            /**
             * Prints only the id, position and size, leaving the drawables and other display
             * fields out of the generated data class string.
             */
            override fun toString(): String {
                return "id='$id', x=$x, y=$y, widthFactor=$widthFactor, heightFactor=$heightFactor"
            }
        }

        data class AmenityItemState(
            override val id: String,
            override val type: Int = 1,
            override val widthFactor: Int,
            override val heightFactor: Int,
            override val x: Int,
            override val y: Int,
            override val z: Int,
            val amenityId: Int,
            val drawable: Drawable,
            val backgroundDrawable: Drawable?,
        ) : SeatSelectItemState {
            /**
             * Uses the same placement-only format as the seat cell, so logged mixed items read
             * alike.
             */
            override fun toString(): String {
                return "id='$id', x=$x, y=$y, widthFactor=$widthFactor, heightFactor=$heightFactor"
            }
        }
    }

    /**
     * Every nullable field here lacks a default, so each caller must pass it explicitly; only
     * isNewBusOperator defaults to false. The banner Triple keeps two Int values and a Spanned
     * together, so either all three are set or the whole value is null.
     */
    data class HeaderState(
        val travelsName: String,
        val startTime: String,
        val endTime: String,
        val startDate: String,
        val endDate: String?,
        val sourceDestination: String,
        val rating: String?,
        val ratingCount: String?,
        val ratingIconDrawable: Drawable?,
        val backgroundDrawable: Drawable,
        val dealState: DealState?,
        val bannerBgColorTextColorAndMessage: Triple<Int, Int, Spanned>?,
        val showShowHeaderOffer: Boolean?,
        val isRtc: Boolean?,
        val isNewBusOperator: Boolean = false
    ) {

        data class DealState(
            val backgroundDrawable: Drawable,
            val drawable: Drawable,
            val titleAndColor: Pair<Spanned, Int>,
            val subTitleAndColor: Pair<Spanned, Int>?,
        )

    }

    data class FooterState(
        val count: String,
        val selectedItemIds: String,
        val amount: String?,
        val finalAmount: String,
        val items: List<SelectedItem>,
        val loading: Boolean = false,
        val dealState: DealState?,
        val primaryCtaText: String
    ) {

        data class DealState(
            val drawable: Drawable,
            val title: Spanned,
            val subTitle: Spanned?,
        )

        /**
         * id is typed Any, so equality between selected items follows the equals of whatever id
         * object the caller supplies.
         */
        data class SelectedItem(
            override val id: Any,
            override val type: Int = 0,
            val amount: String,
        ) : ItemState

    }

    /**
     * Implements both the flywheel ItemState and SeatSelectLayout.LegendItem, so the same instance
     * can serve as a list item and as a layout legend entry.
     */
    data class LegendItemState(
        override val id: Any,
        override val type: Int = 0,
        override val drawable: Drawable,
        override val text: String,
        override val widthFactor: Int,
        override val heightFactor: Int,
    ) : ItemState, SeatSelectLayout.LegendItem

    data class PricePloyItemState(
        override val id: Any,
        override val type: Int = 0,
        val primaryPrice: String,
        val secondaryPrice : String?=null,
        val selected: Boolean = false,
        val count: String? = null,
    ) : ItemState

    /**
     * Holds a loading flag alongside nullable fares keyed by String, a deal type and an Exception.
     * None of these has a default, so each copy must state all four.
     */
    data class SeatLevelFareState(
        val loading: Boolean,
        val fares: Map<String, SeatFareResponse.SeatLevelFare>?,
        val dealType: SeatFareResponse.SeatLevelFare.DealType?,
        val error: java.lang.Exception?,
    )

    data class InlineMessageState(
        val title: String,
        val body: String,
    )

}
