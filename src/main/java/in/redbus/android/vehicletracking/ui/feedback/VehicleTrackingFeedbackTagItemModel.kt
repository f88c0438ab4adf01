/*
 * Draws one feedback tag as text coloured by its selection and reports taps through the adapter's
 * dispatchAction callback. The adapter must set state and dispatchAction before calling bind, and
 * it calls unbind when the row is recycled.
 */
package `in`.redbus.android.vehicletracking.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState

class VehicleTrackingFeedbackTagItemModel private constructor(itemView: View) :
    BaseItemModel<VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState>(itemView) {

    private val textView: TextView by bind(R.id.textView_vehicle_tracking_feedback_tag)

    override fun bind() {

        textView.text = state.text
        // The colour is set on every bind, because a recycled view would otherwise keep the colour
        // of its previous tag.
        val textColor = if (state.selected) {
            ContextCompat.getColor(textView.context, R.color.primaryColor)
        } else {
            ContextCompat.getColor(textView.context, R.color.charcoal_grey)
        }
        textView.setTextColor(textColor)

        // Tapping the tag toggles its selection
        textView.setOnClickListener {
            // Sends the opposite of the current selection; the view only changes colour once a new
            // state is bound.
            dispatchAction.invoke(
                VehicleTrackingFeedbackScreenAction.SelectFeedbackTagAction(state.id, !state.selected)
            )
        }
    }

    override fun unbind() {
        textView.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): VehicleTrackingFeedbackTagItemModel {
            // Passing parent gives the right layout params, and false leaves attaching the view to
            // RecyclerView.
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_tracking_vehicle_feedback_tag, parent, false
            )
            return VehicleTrackingFeedbackTagItemModel(itemView)
        }
    }

}
