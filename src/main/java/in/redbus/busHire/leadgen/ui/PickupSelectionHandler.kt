/*
 * Handles a place picked in the pickup search. The place is always shown on the pickup card and
 * logged. If it has a location name, it becomes the pickup and the social-distancing notice is set
 * from its coefficient. A last check clears the pickup with an error when the fragment finds it
 * equal to the destination.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.TextView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.SearchResult

internal class PickupSelectionHandler(private val listener: PickupCardListener) : (SearchResult) -> Unit {

    override fun invoke(it: SearchResult) {
        (listener.fragment.requireView()
            .findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
            ?.setValue("${it.placeName} ${it.address}")
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendPickupSelectEvent(
            "Local_Form", it.locationDetail?.name)
        // A place without a location name is displayed but never stored as the pickup.
        if (it.locationDetail?.name != null) {
            // The destination is cleared only when an earlier pickup is replaced by one in a
            // different location, because destinations must share the pickup's locationId.
            if (listener.fragment.viewModel.pickup != null && listener.fragment.viewModel.pickup?.locationDetail?.locationId != it.locationDetail?.locationId) {
                listener.fragment.clearDestinationField()
            }

            listener.fragment.viewModel.pickup = it
            // A missing coefficient counts as 0.0 and shows the orange notice; for example 0.5
            // gives orange, while 1.0 or more gives blue.
            if((it.locationDetail?.socialDistancingCoefficient ?: 0.0) < 1.0){
                listener.fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).text = listener.fragment.getString(R.string.we_will_share_quotes_as_per_social_distancing_norms_bh)
                listener.fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).setBackgroundResource(R.drawable.bg_orange_rounded_corner_with_outline)
            }else{
                listener.fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).text = listener.fragment.getString(R.string.we_will_share_quotes_based_on_this_bh)
                listener.fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).setBackgroundResource(R.drawable.bg_blue_rounded_corner_rectangle_bh)
            }
        }
        // Runs even when the place was not stored, so an earlier pickup can be cleared here too.
        if(listener.fragment.checkIfSourceAndDestinationAreSame()){
            (listener.fragment.requireView()
                .findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.setValue("")
            (listener.fragment.requireView()
                .findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.setErrorState(listener.fragment.getString(R.string.source_and_destination_cant_be_same_bh))
            listener.fragment.viewModel.pickup = null
        }

    }
}
