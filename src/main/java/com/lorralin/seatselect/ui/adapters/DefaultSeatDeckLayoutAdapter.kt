/*
 * Supplies item views to a seat deck layout by handing creation to the injected factory, so one
 * adapter serves every view type. Binding gives each item model its state for the position and the
 * shared action callback before calling bind, and removal calls unbind.
 */
package com.lorralin.seatselect.ui.adapters

import android.view.ViewGroup
import com.alrovex.flywheel.Action
import com.lorralin.seat.SeatDeckLayout
import com.lorralin.seatselect.ui.items.seatlayout.DeckItemModel

class DefaultSeatDeckLayoutAdapter(
    private val dispatchAction: (Action) -> Unit,
    private val onCreateHelper: (parent: ViewGroup, Int) -> DeckItemModel<*, SeatDeckLayout.ItemState>
) : SeatDeckLayout.SeatDeckLayoutAdapter<SeatDeckLayout.ItemState, DeckItemModel<*, SeatDeckLayout.ItemState>>() {
    override fun onCreate(parent: ViewGroup, type: Int): DeckItemModel<*, SeatDeckLayout.ItemState> {
        return onCreateHelper(parent, type)
    }

    override fun onBind(holder: DeckItemModel<*, SeatDeckLayout.ItemState>, position: Int) {
        // State and callback are assigned before bind(), because the item model reads both while
        // binding.
        holder.state = getItem(position)
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onRemove(holder: DeckItemModel<*, SeatDeckLayout.ItemState>, position: Int) {
        holder.unbind()
    }
}
