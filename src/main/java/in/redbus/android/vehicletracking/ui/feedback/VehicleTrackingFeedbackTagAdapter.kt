/*
 * Shows a list of feedback tag states in a RecyclerView and diffs list updates with
 * VehicleTrackingFeedbackTagItemDiffCallback. Each row comes from
 * VehicleTrackingFeedbackTagItemModel.create, gets its item state and the shared action callback
 * on bind, and is unbound when recycled.
 */
package `in`.redbus.android.vehicletracking.ui.feedback

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState

class VehicleTrackingFeedbackTagAdapter(private val dispatchAction: (Action) -> Unit) :
    ListAdapter<VehicleTrackingFeedbackItemState, BaseItemModel<VehicleTrackingFeedbackItemState>>
        (VehicleTrackingFeedbackTagItemDiffCallback()) {

    override fun onBindViewHolder(
        holder:
        BaseItemModel<VehicleTrackingFeedbackItemState>, position: Int
    ) {
        val item = getItem(position)
        // State and callback are assigned before bind() because bind reads both of them.
        holder.state = item
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemModel<VehicleTrackingFeedbackItemState> =
        VehicleTrackingFeedbackTagItemModel.create(parent)


    override fun onViewRecycled(holder: BaseItemModel<VehicleTrackingFeedbackItemState>) {
        super.onViewRecycled(holder)
        // Unbinding clears the click listener, so a recycled holder can't dispatch actions for the
        // item it showed before.
        holder.unbind()
    }

}
