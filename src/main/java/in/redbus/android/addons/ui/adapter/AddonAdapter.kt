/*
 * Shows addon items in a RecyclerView and diffs each submitted list first by item id, then by
 * equality. Each item's own itemViewType picks which card layout is inflated. On bind, the holder
 * gets its item and the shared action callback before bind() runs, and on recycle unbind()
 * detaches its listeners.
 */
package `in`.redbus.android.addons.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.ui.viewholder.AddonCardItem
import `in`.redbus.android.base.BaseItemModel

/**
 * dispatchAction is given to every bound holder, so taps on any card reach this one handler.
 */
class AddonAdapter(
    private val dispatchAction: (Action) -> Unit
) : ListAdapter<AddonScreenState.ItemState.AddonItemState,
        BaseItemModel<AddonScreenState.ItemState.AddonItemState>>(ItemDiffCallback()) {

    /**
     * View type 0 inflates the home card and 1 the notification card; any other itemViewType
     * throws NotImplementedError when the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemModel<AddonScreenState.ItemState.AddonItemState> {
        return when (viewType) {
            0 -> AddonCardItem.createHomeCardItem(parent)
            1 -> AddonCardItem.createNotificationCardItem(parent)

            else -> throw NotImplementedError()
        }

    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    override fun onBindViewHolder(holder: BaseItemModel<AddonScreenState.ItemState.AddonItemState>, position: Int) {
        holder.apply {
            // State and callback are assigned before bind() because bind() reads both; rebinding
            // after a list update overwrites the previous item.
            this.state = getItem(position)
            this.dispatchAction = this@AddonAdapter.dispatchAction
        }.bind()
    }

    override fun onViewRecycled(holder: BaseItemModel<AddonScreenState.ItemState.AddonItemState>) {
        super.onViewRecycled(holder)
        // Removing the holder's click listeners keeps a recycled view from dispatching actions for
        // the item it showed before.
        holder.unbind()
    }


    class ItemDiffCallback : DiffUtil.ItemCallback<AddonScreenState.ItemState.AddonItemState>() {
        override fun areItemsTheSame(oldItem: AddonScreenState.ItemState.AddonItemState, newItem: AddonScreenState.ItemState.AddonItemState): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are compared with ==, so a change is detected only as far as the item type's
         * equals() covers it.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: AddonScreenState.ItemState.AddonItemState, newItem: AddonScreenState.ItemState.AddonItemState): Boolean {
            return oldItem == newItem
        }

    }

}
