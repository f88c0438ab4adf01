/*
 * Turns each ItemState of the cancellation screens into a row view holder, keyed by the state's
 * integer type. getItemViewType reads the type from the state, and onCreateViewHolder maps that
 * number to the matching factory. When a new list is submitted, ItemDiffCallback decides which
 * rows are the same and which changed. Actions raised by rows go to the dispatchAction passed to
 * the base adapter.
 */
package `in`.redbus.android.cancellation.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseItemModelListAdapter
import `in`.redbus.android.base.ViewState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.ui.confirmation.items.CancellationAddonsFareBreakUpItemModel
import `in`.redbus.android.cancellation.ui.confirmation.items.CancellationFareBreakUpItemModel
import `in`.redbus.android.cancellation.ui.confirmation.items.OverviewItemModel
import `in`.redbus.android.cancellation.ui.items.CancellationAddonsItemModel
import `in`.redbus.android.cancellation.ui.items.CancellationPassengersItemModel
import `in`.redbus.android.cancellation.ui.items.HeaderItemModel
import `in`.redbus.android.cancellation.ui.items.IntermediateItemModel
import `in`.redbus.android.cancellation.ui.items.JourneyDetailsItemModel
import `in`.redbus.android.cancellation.ui.items.MessageItemModel
import `in`.redbus.android.cancellation.ui.items.TotalRefundItemModel
import `in`.redbus.android.cancellation.ui.policy.items.CancellationAddonPolicyItemModel
import `in`.redbus.android.cancellation.ui.policy.items.CancellationTicketPolicyItemModel
import `in`.redbus.android.cancellation.ui.policy.items.PolicyHeaderItemModel
import `in`.redbus.android.cancellation.ui.status.items.RefundStatusItemModel

/**
 * The rows of the cancellation screens: each item's type picks its view holder.
 */
class CancellationHomeAdapter(
    dispatchAction: (Action) -> Unit,
) : BaseItemModelListAdapter<ItemState>(dispatchAction, ItemDiffCallback) {

    /**
     * The number comes from the state itself, so every state type in use needs a branch in
     * onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * Each factory returns a holder for its own state class, and the unchecked cast lets all
     * branches share one return type. It holds only while each type number is paired with the
     * holder for that state's class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemModel<ViewState> = when (viewType) {
        0 -> IntermediateItemModel.create(parent)
        1 -> MessageItemModel.create(parent)
        2 -> HeaderItemModel.create(parent)
        3 -> JourneyDetailsItemModel.create(parent)
        4 -> CancellationPassengersItemModel.create(parent)
        5 -> CancellationAddonsItemModel.create(parent)
        // There is no branch for 6, so a state whose type is 6 falls to else and throws
        // NotImplementedError.
        7 -> TotalRefundItemModel.create(parent)
        8 -> OverviewItemModel.create(parent)
        9 -> CancellationFareBreakUpItemModel.create(parent)
        10 -> CancellationAddonsFareBreakUpItemModel.create(parent)
        11 -> PolicyHeaderItemModel.create(parent)
        12 -> CancellationTicketPolicyItemModel.create(parent)
        13 -> CancellationAddonPolicyItemModel.create(parent)
        14 -> RefundStatusItemModel.create(parent)
        else -> throw NotImplementedError("viewType = $viewType")
    } as BaseItemModel<ViewState>

    /**
     * Rows are the same item when their ids match, and unchanged when their states are equal.
     */
    private object ItemDiffCallback : DiffUtil.ItemCallback<ItemState>() {
        // A matching id makes DiffUtil treat the row as one item that may have moved. For example,
        // old ids [a, b] and new ids [b, a] give a move, not a removal and insert.
        override fun areItemsTheSame(oldItem: ItemState, newItem: ItemState): Boolean = oldItem.id == newItem.id

        // Relies on ItemState's equals: a state that kept identity equality would count as changed
        // in every new list and be rebound.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ItemState, newItem: ItemState): Boolean = oldItem == newItem
    }
}
