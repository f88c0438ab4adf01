/*
 * Feeds a RecyclerView of ticket screen items from a ViewState list, with changes diffed off the
 * main thread by VelreNiaItemDiffCallback. getItemViewType reads each item's type,
 * onCreateViewHolder maps that number to an item model, and onBindViewHolder hands the holder its
 * state and the constructor's dispatchAction before binding. Holders therefore send user actions
 * back through that function. Recycled holders are unbound.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaItemDiffCallback
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaHeaderActionItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaLoadingItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaModifiedCancelledItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaRedBuddyItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaTicketPhoneInstructionItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaWakeUpItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage.VelreNiaPackageBusTrackingItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage.VelreNiaPackageDetailModel
import `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage.VelreNiaPackageInfoAndBreakupItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage.VelreNiaPackageInfoModel

/**
 * Each item's type picks its view holder, and list changes are diffed by VelreNiaItemDiffCallback.
 */
class PilgrimageTicketAdapter(
    val dispatchAction: (Action) -> Unit,
) : ListAdapter<ViewState, BaseItemModel<VelreNiaItemState>>(VelreNiaItemDiffCallback()) {
    override fun onBindViewHolder(
        holder: BaseItemModel<VelreNiaItemState>,
        position: Int,
    ) {
        // State and callback must be set before bind runs; an item that is not a VelreNiaItemState
        // throws ClassCastException here.
        holder.state = getItem(position) as VelreNiaItemState
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseItemModel<VelreNiaItemState> = when (viewType) {
        // These numbers must match the type values that VelreNiaItemState carries; any other type
        // throws NotImplementedError naming it, e.g. viewType 4 gives "viewType = 4". The whole
        // result is cast unchecked to BaseItemModel<VelreNiaItemState>.
        1 -> VelreNiaLoadingItemModel.create(parent)
        2 -> VelreNiaTicketPhoneInstructionItemModel.create(parent)
        3 -> VelreNiaHeaderActionItemModel.create(parent)
        12 -> VelreNiaWakeUpItemModel.create(parent)
        19 -> VelreNiaModifiedCancelledItemModel.create(parent)
        301 ->
            VelreNiaPackageInfoAndBreakupItemModel.create(
                parent,
            )
        302 ->
            VelreNiaPackageInfoModel.create(
                parent,
            )
        303 ->
            VelreNiaPackageDetailModel.create(
                parent,
            )
        304 ->
            VelreNiaPackageBusTrackingItemModel.create(
                parent,
            )
        305 -> VelreNiaRedBuddyItemModel.create(parent)
        else -> throw NotImplementedError("viewType = $viewType")
    } as BaseItemModel<VelreNiaItemState>

    override fun onViewRecycled(holder: BaseItemModel<VelreNiaItemState>) {
        super.onViewRecycled(holder)
        // Each recycled holder is unbound here after the base class handles recycling and before
        // RecyclerView reuses it for another position.
        holder.unbind()
    }

    /**
     * Every item must be a VelreNiaItemState; any other ViewState throws ClassCastException here.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as VelreNiaItemState).type

    override fun submitList(list: MutableList<ViewState>?) {
        // The base call starts the diff against the current list, and a null list clears the
        // adapter.
        super.submitList(list)
        list?.size ?: 0
    }
}
