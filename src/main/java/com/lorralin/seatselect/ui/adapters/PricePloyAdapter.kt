/*
 * Shows price ploy chips in a RecyclerView through a ListAdapter, which diffs each submitted
 * ItemState list with ItemStateDiffCallback. Every row is created as a PricePloyItemModel and
 * receives its state and the action callback before bind runs. When a row is recycled, unbind
 * clears the chip's click listener.
 */
package com.lorralin.seatselect.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.seatselect.ui.items.PricePloyItemModel
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class PricePloyAdapter(
    private val dispatchAction: (Action) -> Unit
) : ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(
    ItemStateDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {
        // viewType is ignored, so every row is a price ploy chip; the cast widens the concrete
        // model to the adapter's holder type.
        return PricePloyItemModel.create(parent) as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingItemModel<*, ItemState>,
        position: Int
    ) {
        val item = getItem(position)
        // State and callback must be set before bind(), which reads them both to fill the chip and
        // wire its click.
        holder.state = item
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        // Unbinding on recycle removes the chip's click listener from the recycled view.
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
