/*
 * Feeds offer UiState items into OfferItemModel holders, diffs each submitted list with
 * ItemStateDiffCallback, and passes every holder the sheet's action callback.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

class OfferListAdapter(
    private val dispatchAction: (Action) -> Unit
): ListAdapter<PaymentScreenOfferState.OfferItem.UiState, OfferItemModel>(
    ItemStateDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferItemModel {
        return OfferItemModel.create(parent)
    }

    /**
     * state and dispatchAction must be set before bind, which reads both.
     */
    override fun onBindViewHolder(holder: OfferItemModel, position: Int) {
        holder.apply {
            state = getItem(position)
            this.dispatchAction = this@OfferListAdapter.dispatchAction
            bind()
        }
    }

    /**
     * unbind removes the item's click listeners before the holder is reused.
     */
    override fun onViewRecycled(holder: OfferItemModel) {
        super.onViewRecycled(holder)
        holder.unbind()
    }


}
