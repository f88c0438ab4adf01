/*
 * Opens the location search for the destination field, but only after a pickup has been chosen.
 * The pickup is passed in and strict bounds are turned on, and the chosen place goes to
 * DestinationSelectionHandler. Without a pickup, an error is shown on the pickup card instead.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import `in`.redbus.busHire.R

internal class DestinationCardListener(val fragment: LocalLeadGenFragment) : CustomEditTextListener {
    override fun onEditCardTap() {
        if (fragment.viewModel.pickup != null) {
            // If navigationController is null, the tap does nothing and no error is shown.
            fragment.navigationController?.launchLocationSearchScreen(
                fragment.getString(R.string.local_bh), false, fragment.viewModel.cityListAsAString, fragment, 1,
                fragment.getString(R.string.eg_home_office_resort_bh), fragment.viewModel.pickup,
                // isDestination of another version: the destination is searched within the pickup's city.
                strictBoundEnabled = true, searchResultCallBack = DestinationSelectionHandler(this)
            )
        } else {
            (fragment.requireView()
                .findViewById<View>(R.id.pickup_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setErrorState(fragment.getString(R.string.please_enter_pickup_location_first_bh))
        }
    }
}
