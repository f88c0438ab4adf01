/*
 * Handles a tap on the airport drop card. When a first pickup is already stored in the view model,
 * it opens the location search with that pickup passed in, and the chosen result is logged, shown
 * on the drop card and saved as viewModel.airportDrop. Otherwise the first pickup card is put into
 * its error state instead.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R

internal class AirportDropEditCardListener(private val fragment: AirportLeadGenFragment) :
    CustomEditTextListener {

    override fun onEditCardTap() {
        val firstPickup = fragment.viewModel.firstPickup
        // A null firstPickup skips the search entirely and points the user back to the pickup
        // card.
        if (firstPickup != null) {
            fragment.navigationController?.launchLocationSearchScreen(
                fragment.getString(R.string.airport_bh),
                false,
                fragment.viewModel.cityListAsAString,
                fragment,
                1,
                fragment.getString(R.string.enter_or_select_airport_bh),
                firstPickup,
                "airport",
                "airport_drop",
            ) {
                // Runs with the selected result; the card text joins the place name and address
                // with one space.
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDestinationSelectEvent(
                    "Airport_Form",
                    it.locationDetail?.name
                )
                (fragment.requireView().findViewById<View>(R.id.airport_drop_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.setValue("${it.placeName} ${it.address}")
                fragment.viewModel.airportDrop = it
            }
        } else {
            (fragment.requireView()
                .findViewById<View>(R.id.first_pickup_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setErrorState(
                    fragment.getString(R.string.please_select_pickup_location_first_bh)
                )
        }
    }
}
