/*
 * Opens the location search screen when the pickup card is tapped, then applies the chosen
 * location back to the form. The result callback logs the pickup, writes place name plus address
 * into both the pickup card and the return card, and stores the pickup in the view model only when
 * a named location detail exists. That same case picks the social-distancing note text and
 * background. Every result ends with the fragment comparing source and destination.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.TextView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R

class PickUpListener(private val fragment: OutStationLeadGenFragment):CustomEditTextListener{
    override fun onEditCardTap() {
        fragment.navigationController?.launchLocationSearchScreen(
                fragment.getString(R.string.outstation_bh),
                true, fragment.viewModel.getCityListAsAString(), fragment,
                1,
                fragment.getString(R.string.enter_exact_pickup_location_bh))
        {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendPickupSelectEvent(
                    "Outstation_Form",
                    it.locationDetail?.name
            )
            (fragment.requireView().findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.setValue("${it.placeName} ${it.address}")
            (fragment.requireView().findViewById<View>(R.id.return_card_layout) as? CustomEditTextWithErrorLayout)?.initValueWithoutValidation("${it.placeName} ${it.address}")
            if (it.locationDetail?.name != null) {
                fragment.viewModel.setPickup(it)
                // A missing coefficient counts as 0.0, so it takes the below-1 branch with the
                // social-distancing note on orange; 1.0 or more shows the plain quote note on
                // blue.
                if ((it.locationDetail?.socialDistancingCoefficient ?: 0.0) < 1){
                    fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).text = fragment.getString(R.string.we_will_share_quotes_as_per_social_distancing_norms_bh)
                    fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv)
                            .setBackgroundResource(R.drawable.bg_orange_rounded_corner_with_outline)
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv).text = fragment.getString(R.string.we_will_share_quotes_based_on_this_bh)
                    fragment.requireView().findViewById<TextView>(R.id.social_distancing_tv)
                            .setBackgroundResource(R.drawable.bg_blue_rounded_corner_rectangle_bh)
                }
            }
            // Runs for every result, including ones without a location name that were not saved as
            // the pickup.
            fragment.checkIfSourceAndDestinationAreSame(null, null, true)

        }
    }
}
