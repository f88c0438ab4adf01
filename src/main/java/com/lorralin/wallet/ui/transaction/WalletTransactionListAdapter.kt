/*
 * Feeds wallet screen item states to a RecyclerView and diffs them with ItemStateDiffCallback.
 * Each state's type picks the item model to create. Binding gives the holder its state and the
 * adapter's action callback before bind runs, and recycling calls unbind.
 */
package com.lorralin.wallet.ui.transaction

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class WalletTransactionListAdapter(
    val dispatchAction: (action: Action) -> Unit
) : ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(ItemStateDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {

        // Types 0 to 4 map to balance info, refer and earn, section header, transaction and view
        // more, and any other type throws.
        val item = when (viewType) {
            0 -> WalletBalanceInfoItemModel.create(parent)
            1 -> ReferEarnItemModel.create(parent)
            2 -> SectionHeaderItemModel.create(parent)
            3 -> WalletTransactionItemModel.create(parent)
            4 -> ViewMoreItemModel.create(parent)
            else -> {
                throw NotImplementedError()
            }
        }

        return item as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingItemModel<*, ItemState>,
        position: Int
    ) {
        holder.run {
            // state is set first because bind reads it.
            state = getItem(position)
            this.dispatchAction = this@WalletTransactionListAdapter.dispatchAction
            bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
