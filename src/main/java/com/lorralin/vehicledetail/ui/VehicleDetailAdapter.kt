/*
 * Shows ItemState rows in a RecyclerView, with ItemStateDiffCallback deciding which rows changed
 * when a new list is submitted. Each item's type field picks its holder class, and binding hands
 * the holder its item and the dispatch callback.
 */
package com.lorralin.vehicledetail.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.vehicledetail.ui.items.VehicleDetailSafetyItemModel
import com.lorralin.vehicledetail.ui.items.VehicleDetailWhyBookItemModel
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class VehicleDetailAdapter (private val dispatch: (Action) -> Unit
    ) : ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(
    ItemStateDiffCallback()
) {

    override fun onBindViewHolder(holder: BaseViewBindingItemModel<*, ItemState>, position: Int) {
        // State and dispatch are assigned on every bind before bind() runs, so a reused holder
        // works with this position's item.
        val item = getItem(position)
        holder.state = item
        holder.dispatchAction = dispatch
        holder.bind()
    }

    /**
     * Any view type other than 0 or 1 throws NotImplementedError, so every submitted item's type
     * must be one of these two.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {
        // 0 = safety item, 1 = why-book item
        return when (viewType) {
            0 -> VehicleDetailSafetyItemModel.create(parent)
            1 -> VehicleDetailWhyBookItemModel.create(parent)
            else -> throw NotImplementedError()
        } as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        super.onViewRecycled(holder)
        // unbind() runs after the superclass handling, each time a holder is recycled.
        holder.unbind()
    }

    override fun getItemViewType(position: Int) = getItem(position).type
}
