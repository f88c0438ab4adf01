/*
 * Lists previously viewed buses as ItemState entries, which ItemStateDiffCallback diffs. Every row
 * uses a PvbSrpItemViewHolder. On bind it gets its state and an action sink that discards actions,
 * and its root gets a CustInfoActionClickListener built from this adapter, the bound position and
 * the holder. Recycled holders are unbound.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState

import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

class PreviouslyViewedBusesAdapter(internal val recyclerItemClickListener: SrpAdapter.RecyclerItemClickListener) :
    ListAdapter<ItemState, BaseViewBindingItemModel<*, ItemState>>(
        ItemStateDiffCallback()
    ) {

    /**
     * Any action a row dispatches is dropped.
     */
    private val dispatchAction: (Action) -> Unit = { /* Dispatched actions are ignored */ }


    override fun onBindViewHolder(
        holder: BaseViewBindingItemModel<*, ItemState>,
        position: Int
    ) {
        val state = getItem(position)
        holder.state = state
        holder.dispatchAction = dispatchAction
        holder.bind()
        // The position is fixed when the listener is created, so the listener is rebuilt on each
        // bind to keep it current.
        holder.binding.root.setOnClickListener(
            CustInfoActionClickListener(
                this@PreviouslyViewedBusesAdapter, position,holder, 4
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingItemModel<*, ItemState> {
        val holder = PvbSrpItemViewHolder.create(parent)
        // The holder is cast to the ItemState-typed model the adapter expects. viewType is not
        // used.
        return holder as BaseViewBindingItemModel<*, ItemState>
    }

    override fun onViewRecycled(holder: BaseViewBindingItemModel<*, ItemState>) {
        super.onViewRecycled(holder)
        // super runs first, then the holder releases what bind set up.
        holder.unbind()
    }

}
