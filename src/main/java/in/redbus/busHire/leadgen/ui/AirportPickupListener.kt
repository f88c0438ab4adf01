/*
 * Opens the location search for picking the pickup airport and applies the chosen airport to the
 * form. The selection is written to the pickup card as place name plus address. It is stored as
 * the view model's airportPickup only when it carries a location name.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult

internal class AirportPickupListener(private val fragment: AirportLeadGenFragment) : CustomEditTextListener {
    override fun onEditCardTap() {
        fragment.navigationController?.launchLocationSearchScreen(
                fragment.getString(R.string.airport_bh),
                false,
                fragment.viewModel.getCityListAsAString(),
                fragment,
                1,
                fragment.getString(R.string.enter_or_select_airport_bh), null, "airport", AirportLeadGenType.AIRPORT_PICKUP, false) {
            RBAnalyticsEventDispatcher
                    .getInstance().busHireScreenEvents.sendPickupSelectEvent("Airport_Form", it.locationDetail?.name)
            (fragment.view!!.findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)?.setValue(it.placeName + " " + it.address)
            if (it.locationDetail?.name != null) {
                // A different airport clears the chosen destinations
                if (fragment.viewModel.airportPickup?.locationDetail?.locationId != it.locationDetail?.locationId) {
                    (fragment.view!!.findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.setData(
                            arrayListOf(SearchResult("", "",
                                    "", "",
                                    null, null,
                                    false, null, true)))
                    // Hides the add-another-destination button, since the destination list now
                    // holds only one blank row.
                    fragment.view!!.findViewById<TextView>(R.id.add_another_location_tv).visibility = View.GONE
                }
                // Stores the airport after the comparison above, so the check compares against the
                // previous choice. The social-distancing notice is then refreshed for the new
                // airport.
                fragment.viewModel.airportPickup = it
                fragment.handleSocialDistancingText()
            }
        }
    }
}
