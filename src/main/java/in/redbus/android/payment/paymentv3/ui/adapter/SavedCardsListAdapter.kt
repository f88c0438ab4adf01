/*
 * Lists saved-card item states with a ListAdapter, which diffs each submitted list using
 * ItemStateDiffCallback. Each row is a SavedCardItemModel. The adapter gives it its state and the
 * action dispatcher before bind(), and calls unbind() when it is recycled.
 */
package `in`.redbus.android.payment.paymentv3.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.alrovex.flywheel.Action

import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState
import `in`.redbus.android.payment.paymentv3.ui.itemmodels.SavedCardItemModel

class SavedCardsListAdapter(private val dispatchAction: (Action) -> Unit) :
    ListAdapter<SavedCardItemState, SavedCardItemModel>(
        ItemStateDiffCallback<SavedCardItemState>()
    ) {
    override fun onBindViewHolder(holder: SavedCardItemModel, position: Int) {
        // The state and the dispatcher are both set on the holder before bind() is called, so bind
        // sees this row's values and not those of a recycled row.
        holder.apply {
            state = getItem(position)
            this.dispatchAction = this@SavedCardsListAdapter.dispatchAction
        }.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SavedCardItemModel {
        return SavedCardItemModel.create(parent)
    }

    /**
     * unbind() pairs with the bind() above, so a holder is unbound before it is reused for another
     * card.
     */
    override fun onViewRecycled(holder: SavedCardItemModel) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
