/*
 * Lists the selected seats in a RecyclerView through a ListAdapter, which diffs each submitted
 * ItemState list with ItemStateDiffCallback. Every row is a SelectedSeatItemModel, and each gets
 * its state and the action callback before bind runs. Recycling calls unbind.
 */
package com.lorralin.seatselect.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.seatselect.ui.items.SelectedSeatItemModel
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class SelectedSeatsAdapter(
    private val dispatchAction: (Action) -> Unit
) : ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(
    ItemStateDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {
        // viewType is ignored, so all rows use the selected-seat layout; the cast fits the model
        // to the holder type.
        return SelectedSeatItemModel.create(parent) as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingItemModel<*, ItemState>,
        position: Int
    ) {
        val item = getItem(position)
        // Assigning state before bind() matters because bind reads the seat id and fare from it.
        holder.state = item
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
