/*
 * Binds the tracking list row that invites the user to rate the tracking experience. Its only
 * behaviour is a button whose tap dispatches RateAndReviewVehicleTrackingAction. bind() sets that
 * listener, unbind() clears it, and create inflates the layout since the constructor is private.
 */
package `in`.redbus.android.vehicletracking.ui.tracking.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState

class RateTrackingItemModel private constructor(itemView: View) :
    BaseItemModel<VehicleTrackingScreenState.ItemState.RateTrackingItemState>(itemView) {

    private val rateButton: Lazy<MaterialButton> =
        bind(R.id.button_rate_tracking_experience)

    /**
     * The bound state carries nothing the row reads, so bind() only attaches the tap listener.
     */
    override fun bind() {
        rateButton.value.setOnClickListener {
            dispatchAction(VehicleTrackingScreenAction.RateAndReviewVehicleTrackingAction)
        }
    }

    /**
     * Clearing the listener stops a detached row from still sending the rate action.
     */
    override fun unbind() {
        rateButton.value.setOnClickListener(null)
    }

    companion object {

        fun create(parent: ViewGroup): RateTrackingItemModel {
            return RateTrackingItemModel(
                itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tracking_rate_experience,
                    parent,
                    false
                )
            )
        }
    }
}
