package `in`.redbus.android.vehicletracking.ui.feedback

import androidx.recyclerview.widget.DiffUtil
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState

/**
 * Feedback tags are the same item when their ids match, and unchanged when their states are equal.
 */
class VehicleTrackingFeedbackTagItemDiffCallback : DiffUtil.ItemCallback<VehicleTrackingFeedbackItemState>() {

    override fun areItemsTheSame(oldItem: VehicleTrackingFeedbackItemState, newItem: VehicleTrackingFeedbackItemState): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VehicleTrackingFeedbackItemState, newItem: VehicleTrackingFeedbackItemState): Boolean =
        oldItem == newItem
}
