/*
 * Adapts a list of ItemState values to RecyclerView rows, with ItemStateDiffCallback diffing
 * updates. Each item's type field is its view type, and that type picks which item model is
 * created. On bind, the holder receives its state and the shared dispatch callback before bind()
 * runs. On recycle, unbind() lets the model release what bind set.
 */
package com.lorralin.locationpicker.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class LocationPickerListAdapter(
    private val dispatchAction: (Action) -> Unit
) : ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(ItemStateDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewBindingItemModel<*, ItemState>, position: Int) {
        (holder as BaseViewBindingItemModel<ViewBinding, ItemState>).apply {
            // State and callback must be assigned before bind(), because bind reads both of them.
            state = getItem(position)
            this.dispatchAction = this@LocationPickerListAdapter.dispatchAction
            bind()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {
        // View types 0 to 4 map to header, no-results, single, double and triple location models.
        // The same numbers are tested in LocationPickerListItemDecoration.
        return when (viewType) {
            0 -> LocationHeaderItemModel.create(parent)
            1 -> LocationNoResultsItemModel.create(parent)
            2 -> LocationSingleItemModel.create(parent)
            3 -> LocationDoubleItemModel.create(parent)
            4 -> LocationTripleItemModel.create(parent)
            else -> TODO()
        } as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        super.onViewRecycled(holder)
        // Runs after super, so a model can drop listeners set in bind, such as the single item's
        // click listener.
        holder.unbind()
    }
}
