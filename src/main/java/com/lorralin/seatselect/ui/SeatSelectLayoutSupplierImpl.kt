/*
 * Supplies the seat layout component with the app's pieces: the legend title, view holders for
 * seats and amenities, a deck adapter factory, a seat action dispatcher and a legend view factory.
 * Seat actions and the adapter both route through the dispatchAction function given at
 * construction, so every event from the layout reaches the screen through one channel. The title,
 * dispatcher and legend factory are built through lazyAndroid and read through its value.
 */
package com.lorralin.seatselect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.lorralin.seat.SeatAction
import com.lorralin.seat.SeatDeckLayout
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.ui.adapters.DefaultSeatDeckLayoutAdapter
import com.lorralin.seatselect.ui.items.seatlayout.AmenityItemModel
import com.lorralin.seatselect.ui.items.seatlayout.DeckItemModel
import com.lorralin.seatselect.ui.items.seatlayout.SeatItemModel

import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class SeatSelectLayoutSupplierImpl(private val context: Context, private val dispatchAction: (Action) -> Unit) : SeatSelectLayout.SeatSelectLayoutSupplier {

    private val legendDeckTitleLazy = lazyAndroid {
        context.resources.getString(R.string.seat_types)
    }

    override val legendDeckTitle: String
        get() = legendDeckTitleLazy.value

    // View type 0 is a seat, 1 an amenity
    override val onCreateViewHolder: (parent: ViewGroup, viewType: Int) -> DeckItemModel<*, SeatDeckLayout.ItemState> =
            { parent: ViewGroup, viewType: Int ->
                when (viewType) {
                    // Any view type other than 0 or 1 throws NotImplementedError.
                    0 -> SeatItemModel.create(parent)
                    1 -> AmenityItemModel.create(parent)
                    else -> throw NotImplementedError()
                } as DeckItemModel<*, SeatDeckLayout.ItemState>
            }


    /**
     * Each call builds a new adapter sharing the same dispatcher and view holder factory.
     */
    override val seatDeckLayoutAdapterProvider: () -> SeatDeckLayout.SeatDeckLayoutAdapter<*, *> =
        {
            DefaultSeatDeckLayoutAdapter(dispatchAction, onCreateViewHolder)
        }

    /**
     * Each SeatAction is wrapped in SeatSelectLayoutAction before dispatch, so seat events travel
     * as screen actions.
     */
    private val seatActionDispatchLazy = lazyAndroid { { action: SeatAction -> dispatchAction(SeatSelectScreenAction.SeatSelectLayoutAction(action)) } }

    override val seatActionDispatch: (seatAction: SeatAction) -> Unit
        get() = seatActionDispatchLazy.value

    /**
     * Each call inflates a fresh item view with no parent.
     */
    private val seatLegendItemProviderLazy = lazyAndroid {
        { legendItem: SeatSelectLayout.LegendItem, adSizeDpValue: Int ->

            val view = LayoutInflater.from(context).inflate(R.layout.item_seat_tag_view, null)
            view.findViewById<ImageView>(R.id.image_view_seat_tag_view_bus_seat).apply {
                val params = layoutParams as ViewGroup.LayoutParams
                // Size is factor times adSizeDpValue, e.g. a widthFactor of 2 with 24 gives a
                // width of 48.
                params.width = (legendItem.widthFactor * adSizeDpValue)
                params.height = (legendItem.heightFactor * adSizeDpValue)
                // Assigning layoutParams back makes the view pick up the new size.
                layoutParams = params
                setImageDrawable(legendItem.drawable)
            }

            view.findViewById<TextView>(R.id.text_view_seat_tag_view_title).apply {
                text = legendItem.text
                // The title text doubles as the accessibility description.
                contentDescription = legendItem.text
            }
            view
        }
    }

    override val seatLegendItemProvider: (value: SeatSelectLayout.LegendItem, adSizeDpValue: Int) -> View
        get() = seatLegendItemProviderLazy.value
}
