/*
 * Handles a tap on the first pickup card by opening the location search across all locations. The
 * selected result is logged, replaces firstPickup, is handed to the pickup list adapter and shown
 * on the card, and the add-pickup button is refreshed. If the view model maps the chosen location
 * id to an airport, that airport is prefilled as the drop. The drop card therefore reflects
 * whichever first pickup was chosen last.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter

internal class AirportFirstPickupEditCardListener(private val fragment: AirportLeadGenFragment) :
    CustomEditTextListener {
    override fun onEditCardTap() {
      fragment.navigationController?.launchLocationSearchScreen(
            fragment.getString(R.string.airport_bh),
            true,
            fragment.viewModel.cityListAsAString,
            fragment,
            1,
            fragment.getString(R.string.enter_exact_pickup_location_bh),
            null,
            "all_locations",
            "airport_drop",
        ) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendPickupSelectEvent(
                "Airport_Form",
                it.locationDetail?.name
            )
            // A different pickup location invalidates the additional pickups
            if (fragment.viewModel.firstPickup?.locationDetail?.locationId != it.locationDetail?.locationId){
                (fragment.requireView().findViewById<RecyclerView>(R.id.pickup_list).adapter as? LocationListAdapter)?.setData(ArrayList())
            }
            // Must follow the comparison above, which reads the previous firstPickup. Assigning
            // first would make the check compare the new pickup with itself, so the extra pickups
            // would never be cleared.
            fragment.viewModel.firstPickup = it
            (fragment.requireView().findViewById<RecyclerView>(R.id.pickup_list).adapter as? LocationListAdapter)?.setFirstPickup(
                it
            )
            // These run after firstPickup is set, so both see the new pickup.
            fragment.showAddAnotherPickupButton()
            fragment.handleAddAnotherPickUpLocationButtonVisibility()
            (fragment.requireView().findViewById<View>(R.id.first_pickup_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setValue("${it.placeName} ${it.address}")
            // Without a location id, or with no airport for it, any earlier drop choice stays as
            // it was.
            it.locationDetail?.locationId?.let { locationId ->
                fragment.viewModel.getAirportInGivenLocation(locationId.toInt())?.let { airport ->
                    (fragment.requireView().findViewById<View>(R.id.airport_drop_card_layout) as? CustomEditTextWithErrorLayout)
                        ?.setValue("${airport.placeName} ${airport.address}")
                    fragment.viewModel.airportDrop = airport
                }
            }
            // Runs last, after the pickup and any prefilled drop are stored.
            fragment.handleSocialDistancingText()
        }
    }

}
